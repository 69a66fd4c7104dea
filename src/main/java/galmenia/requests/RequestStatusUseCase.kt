/*
 * Turns the active request into a stream of driver location states. For each active request it
 * watches the channel history. Map-capable states start location polling, and a completed message
 * switches tracking and emits Idle once.
 */
package galmenia.requests

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.ext.Logger
import app.service.request.LocationState
import app.breakdown2.DriverLocationPoller

class RequestStatusUseCase(
    private val getActiveRequestUseCase: DriverTrackingStatusFlow,
    private val getMessagesUseCase: MessageListProvider,
    private val driverLocationRepository: DriverLocationPoller
) {

    fun observeRequestState(): Flowable<LocationState> {
        // Emits Idle once and completes; used once the channel reports a completed message
        val initialUnknownState = Flowable.create<LocationState>({ emitter ->
            emitter.onNext(LocationState.Idle)
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
        // Runs when the method is called, before anyone subscribes, passing false on to the
        // poller's stop call.
        setDriverTracking(isActive = false)
        return getActiveRequestUseCase.observeActiveRequest()
            .flatMap { state ->
                Logger.log(this@RequestStatusUseCase, "Request state while polling driver: ${state.state}")
                // flatMap keeps earlier requests' inner streams alongside the new one, and states
                // with neither a map nor a completed message are dropped.
                getMessagesUseCase
                    .observeHistory(state.serviceRequest.channelId)
                    .filter { channelState -> channelState.hasShowMap() or channelState.hasCompletedMessage() }
                    .switchMap { channelState ->
                        if (channelState.hasCompletedMessage()) {
                            setDriverTracking(isActive = true)
                            initialUnknownState
                        } else {
                            driverLocationRepository.startPolling(state.serviceRequest.channelId, 15000L)
                        }
                    }
            }
            .defaultIfEmpty(LocationState.Idle)
    }

    /**
     * Forwards the flag to the poller's stop call.
     */
    fun setDriverTracking(isActive: Boolean) {
        driverLocationRepository.stopPolling(isActive)
    }

    companion object
}
