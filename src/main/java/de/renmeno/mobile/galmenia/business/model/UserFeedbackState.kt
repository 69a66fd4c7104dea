/*
 * Records whether feedback exists. promptFor maps a finished channel state to a prompt: Completed
 * gives CompletedPrompt, while Rejected, UserCancelled and ServerCancelled give PendingPrompt.
 */
package de.renmeno.mobile.galmenia.business.model

sealed class UserFeedbackState {
    object NoFeedback : UserFeedbackState()
    data class Historical(val userFeedback: FeedbackPrompt) : UserFeedbackState()

    sealed class FeedbackPrompt {
        object PendingPrompt : FeedbackPrompt()
        object CompletedPrompt : FeedbackPrompt()

        companion object {
            fun promptFor(state: ChannelState.FinishedState): FeedbackPrompt {
                return when (state) {
                    is ChannelState.FinishedState.Completed -> CompletedPrompt
                    else -> PendingPrompt
                }
            }
        }
    }
}
