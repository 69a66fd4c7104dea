/*
 * Runs the injected expired-message use case as a background WorkManager job and turns its outcome
 * into a work result. The nested factory holds the use case and builds a worker with each context
 * and parameter set that WorkManager passes in.
 */
package de.renmeno.mobile.galmenia.business

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import galmenia.requests.DeleteExpiredMessagesUseCase
import app.worker.ChildWorkerFactory

class DeleteAllMessagesWorker(
    private val trimLocalRequestsUseCase: DeleteExpiredMessagesUseCase,
    context: Context,
    params: WorkerParameters
) : RxWorker(context, params) {

    /**
     * Success is emitted only after the use case's stream finishes. Any error becomes a failure
     * result rather than an error signal, so WorkManager does not retry.
     */
    override fun createWork(): Single<Result> {
        return trimLocalRequestsUseCase().andThen(Single.just(Result.success()))
            .onErrorReturnItem(Result.failure())
    }

    companion object

    class DeleteAllMessagesWorkerFactory(
        private val trimLocalRequestsUseCase: DeleteExpiredMessagesUseCase
    ) : ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters) =
            DeleteAllMessagesWorker(
                trimLocalRequestsUseCase = trimLocalRequestsUseCase,
                context = appContext,
                params = params
            )
    }
}
