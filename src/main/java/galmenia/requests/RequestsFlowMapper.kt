package galmenia.requests

import app.channel2.AllRequests
import app.channel2.ServiceRequestWithState
import common.FeatureFlag

/**
 * Other requests are dropped; only activeRequest goes through FeatureFlag.of.
 */
object RequestsFlowMapper : (AllRequests) -> FeatureFlag<ServiceRequestWithState> {
    override fun invoke(request: AllRequests): FeatureFlag<ServiceRequestWithState> {
        return FeatureFlag.ofNullable(request.activeRequest)
    }
}
