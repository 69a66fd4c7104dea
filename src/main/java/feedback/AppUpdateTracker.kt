package feedback

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import app.di.factories.PreferencesStore
import galmenia.requests.IsAppUpdateRequiredUseCase

/**
 * Tracks if the application update is required or if the update was successful.
 */
class AppUpdateTracker(
    private val phSharedPreferencesManager: PreferencesStore,
    private val appUpdatedUseCase: IsAppUpdateRequiredUseCase
) {

    val stateSubject: PublishSubject<AppUpdateState> = PublishSubject.create()

    val stateFlow: Observable<AppUpdateState> = stateSubject

    /**
     * Defaults to false, keeping shouldShowUpdate false until set.
     */
    var updated = false

    /**
     * The update should be shown if the app was updated and the user hasn't interacted with rating or feedback yet,
     * or if the app update is required.
     */
    fun shouldShowUpdate(): Boolean {
        // Nothing shows unless updated is true; then a required update overrides an earlier rating
        // or feedback interaction.
        return updated && (!phSharedPreferencesManager.isRatingOrFeedbackInteracted || appUpdatedUseCase.isUpdateRequired())
    }

}
