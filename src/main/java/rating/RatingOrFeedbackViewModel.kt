/*
 * Turns the prompt's outcomes into app state. Yes answers push an AppUpdateState to the tracker's
 * stateSubject, and the interacted flag and the last known version go to the preferences store.
 */
package rating

import androidx.lifecycle.ViewModel
import app.di.factories.AppVersionProvider
import app.di.factories.PreferencesStore
import feedback.AppUpdateState
import feedback.AppUpdateTracker

class RatingOrFeedbackViewModel(
    galmeniaUserfeedbackManager: AppUpdateTracker,
    phSharedPreferencesManager: PreferencesStore,
    appVersionCodeProvider: AppVersionProvider
) : ViewModel() {

    private val feedbackManager = galmeniaUserfeedbackManager
    private val sharedPreferencesManager = phSharedPreferencesManager
    private val appVersionProvider = appVersionCodeProvider

    fun submitPositiveRating() {
        // A positive rating emits Updated, whereas positive feedback emits Pending.
        feedbackManager.stateSubject.onNext(AppUpdateState.Updated)
    }

    fun submitPositiveFeedback() {
        feedbackManager.stateSubject.onNext(AppUpdateState.Pending)
    }

    fun resetShownState() {
        sharedPreferencesManager.setRatingOrFeedbackInteracted(false)
    }

    fun markRatingShown() {
        sharedPreferencesManager.setRatingOrFeedbackInteracted(true)
        val number = appVersionProvider.versionCode()
        // With no version code only the flag is written; a known code is stored widened to Long.
        if (number != null) {
            sharedPreferencesManager.setLastKnownVersion(number.toLong())
        }
    }
}
