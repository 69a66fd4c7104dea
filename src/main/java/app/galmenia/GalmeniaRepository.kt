/*
 * Checks Hermes status through a lazily created Galmenia service and turns each status response
 * into a Completable. Both checks call the same endpoint, but they test different flags and map
 * errors differently.
 */
package app.galmenia

import app.apim.ServiceFactory
import de.renmeno.mobile.galmenia.apil.GalmeniaService
import io.reactivex.Completable
import java.io.IOException

class GalmeniaRepository(private val retrofitBuilder: ServiceFactory) {

    /**
     * The service is created on first access, so createService runs at most once per repository.
     */
    private val service: GalmeniaService by lazy {
        retrofitBuilder.createService(GalmeniaService::class.java)
    }

    fun checkHermesSupport(): Completable {
        // Only a ServiceFailureException reaches Completable.error. Any other throwable, network
        // errors included, yields Completable.complete().
        return service.hermesStatus()
            .map { it.success && it.data.optionalCallback }
            .flatMapCompletable { if(it) Completable.complete() else Completable.error(ServiceFailureException()) }
            .onErrorResumeNext { if(it is ServiceFailureException) Completable.error(it) else Completable.complete() }
    }

    /**
     * Completes only when success and data.available are both true. An IOException becomes a
     * NetworkFailureException, and any other error is wrapped in a new ServiceFailureException,
     * including the one raised for a false flag.
     */
    fun checkHermesEnabled(): Completable {
        return service.hermesStatus()
            .map { it.success && it.data.available }
            .flatMapCompletable { if(it) Completable.complete() else Completable.error(ServiceFailureException()) }
            .onErrorResumeNext { if(it is IOException) networkError(it) else serviceError(it) }
    }

    private fun networkError(e: Throwable): Completable {
        return Completable.error(NetworkFailureException(e))
    }

    private fun serviceError(e: Throwable): Completable {
        return Completable.error(ServiceFailureException(e))
    }
}
