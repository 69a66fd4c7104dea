/*
 * Passes on present requests from the observed stream only while the driver tracking flag is true,
 * and suppresses consecutive equal requests.
 */
package galmenia.requests

import common.FeatureFlag
import io.reactivex.Flowable
import app.channel2.ServiceRequestWithState

class DriverTrackingStatusFlow(
    private val activeRequestUseCase: ObserveRequestsUseCase,
    private val driverTrackingEnabled: FeatureFlag<Boolean>,
) {

    fun observeActiveRequest(): Flowable<ServiceRequestWithState> =
        activeRequestUseCase.observeRequests()
            .switchMap { feature ->
                if (driverTrackingEnabled.value == true) {
                    // The flag is read at each upstream emission, so enabling it later does not
                    // replay earlier requests.
                    Flowable.just(feature)
                } else {
                    Flowable.empty()
                }
            }
            .filter(FeatureFlag<ServiceRequestWithState>::isPresent)
            .map { it.value!! }
            .distinctUntilChanged()
}
