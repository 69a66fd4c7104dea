package galmenia.requests

import app.messages.LatestMessageClient
import app.service.request.ServiceRequestManager
import hj.b_2
import hj.f_2

class FetchLatestMessageCompletable(
    private val serviceRequestManager: ServiceRequestManager,
    private val fetchLatestMessageDelegate: LatestMessageClient
) : () -> b_2 {

    /**
     * One latest-message fetch is started for each service request, keyed by its channelId.
     */
    override fun invoke(): b_2 = f_2.U(
        serviceRequestManager.serviceRequests
    )
        .N { request ->
            fetchLatestMessageDelegate.getLatestMessage2(request.channelId)
                .m { b_2.h() }
        }
}
