/*
 * Decides whether to show a feedback prompt, usable directly as a predicate function.
 */
package galmenia.requests

import de.renmeno.mobile.galmenia.business.model.UserFeedbackState
import feedback.AppUpdateTracker

class FeedbackVisibilityPredicate(
    private val galmeniaUserfeedbackManager: AppUpdateTracker
) : (UserFeedbackState) -> Boolean {

    override fun invoke(state: UserFeedbackState): Boolean = shouldShowFeedback(state)

    fun shouldShowFeedback(state: UserFeedbackState): Boolean {
        // All three must hold: historical state, completed prompt, and the tracker's approval. The
        // tracker is consulted last.
        return state is UserFeedbackState.Historical &&
            state.userFeedback is UserFeedbackState.FeedbackPrompt.CompletedPrompt &&
            galmeniaUserfeedbackManager.shouldShowUpdate()
    }
}
