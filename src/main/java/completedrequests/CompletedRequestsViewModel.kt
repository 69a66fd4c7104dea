/*
 * Prepares state for the completed-requests screen from two reactive sources. The init block
 * subscribes to the active-request flow, keeps its latest boolean in hasActiveRequest and logs
 * errors; onCleared disposes that subscription. It also maps every loaded request into a
 * CompletedRequestState with resolved service type, title, subtitle and urgency, exposed as
 * LiveData. getLatestMessages wraps a per-channel message stream on demand.
 */
package completedrequests

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.ext.Logger
import app.ext.applySchedulers
import io.reactivex.disposables.Disposables
import app.di.factories.ServiceTypeResolver
import app.channel2.CompletedRequestState
import app.channel2.SecondaryServiceMessage
import app.channel2.Urgency
import galmenia.requests.ActiveRequestChangeFlow
import galmenia.requests.RequestListProvider
import app.services.ServiceItemsProvider

class CompletedRequestsViewModel(
    inactiveRequestWithMessagesUseCase: RequestListProvider,
    hasActiveRequestUseCase: ActiveRequestChangeFlow,
    private val getLatestSecondaryServicesMessageUseCase: ServiceItemsProvider,
    private val germanLocationUseCase: ServiceTypeResolver
) : ViewModel() {
    /**
     * Starts as an already-disposed placeholder and is replaced in init, so onCleared always has a
     * valid Disposable to dispose.
     */
    private var subscription = Disposables.disposed()
    /**
     * Written only by the subscription below; it stays false if the stream errors before emitting.
     */
    var hasActiveRequest = false
        private set

    val completedRequests: LiveData<List<CompletedRequestState>>

    init {
        subscription = hasActiveRequestUseCase.observeActiveRequest()
            .applySchedulers()
            .subscribe(
                { hasActiveRequest = it },
                { Logger.logError(this, "Could not retrieve active case", it) }
            )
        // toLiveData subscribes to the stream only while the LiveData has active observers, so
        // mapping runs again on each new subscription.
        completedRequests =
            inactiveRequestWithMessagesUseCase
                .loadRequests()
                .map {
                    // sentTime is used both as the shown timestamp and as input for the urgency
                    // calculation.
                    it.map { request ->
                        CompletedRequestState(
                            request.state.channelId,
                            request.serviceRequest.sentTime,
                            request.state,
                            germanLocationUseCase.resolveServiceType(request.serviceRequest),
                            CompletedRequestState.TitleProvider.forState(request.state),
                            CompletedRequestState.SubtitleProvider.forState(request.state),
                            Urgency.urgencyFor(request.state, request.serviceRequest.sentTime)
                        )
                    }
                }
                .toLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
    }

    /**
     * Each call returns a separate LiveData over its own stream, so callers should keep the result
     * instead of calling again per update.
     */
    fun getLatestMessages(channelId: String): LiveData<List<SecondaryServiceMessage.SecondaryServiceGenericMessage>> =
        getLatestSecondaryServicesMessageUseCase.observeServiceItems(channelId).toLiveData()
}
