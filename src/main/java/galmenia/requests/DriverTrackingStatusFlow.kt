package galmenia.requests

import common.FeatureFlag
import hj.f_2
import app.channel2.ServiceRequestWithState

class DriverTrackingStatusFlow(
    private val activeRequestUseCase: ObserveRequestsUseCase,
    private val driverTrackingEnabled: FeatureFlag<Boolean>,
) {

    fun observeActiveRequest(): f_2<ServiceRequestWithState> =
        activeRequestUseCase.observeRequests()
            .L { feature ->
                if (driverTrackingEnabled.orNull() == true) {
                    f_2.X(feature)
                } else {
                    f_2.H()
                }
            }
            .I(FeatureFlag<ServiceRequestWithState>::isPresent)
            .Y(FeatureFlag<ServiceRequestWithState>::getValue)
            .y()
}
