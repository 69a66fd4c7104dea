/*
 * Turns the inactive request list into a feedback state. An empty list gives no feedback;
 * otherwise the result is a historical state whose prompt comes from the first finished request.
 */
package galmenia.requests

import de.renmeno.mobile.galmenia.business.model.ChannelState
import de.renmeno.mobile.galmenia.business.model.UserFeedbackState
import io.reactivex.Flowable
import app.channel2.ServiceRequestWithState

class InactiveRequestsProvider(
    private val inactiveRequestsUseCase: RequestListProvider,
) : () -> Flowable<UserFeedbackState> {

    fun loadInactiveRequests(): Flowable<UserFeedbackState> =
        inactiveRequestsUseCase.loadRequests()
            .map { requests ->
                if (requests.isEmpty()) {
                    UserFeedbackState.NoFeedback
                } else {
                    // Takes the first FinishedState in list order. For example, states [X,
                    // FinishedState a, FinishedState b] use only a, and later finished requests
                    // are ignored.
                    val finishedState = requests
                        .map(ServiceRequestWithState::state)
                        .filterIsInstance(ChannelState.FinishedState::class.java)
                        .firstOrNull()

                    // When the inactive requests are non-empty but none is finished, the prompt
                    // falls back to PendingPrompt.
                    val feedbackPrompt = finishedState
                        ?.let(UserFeedbackState.FeedbackPrompt.Companion::promptFor)
                        ?: UserFeedbackState.FeedbackPrompt.PendingPrompt

                    UserFeedbackState.Historical(feedbackPrompt)
                }
            }

    override fun invoke(): Flowable<UserFeedbackState> =
        loadInactiveRequests()
}
