package app.di.providers

import android.app.Activity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

enum class AppState { FOREGROUND, BACKGROUND }

/**
 * Tells whether the app is in the foreground: it is while at least one activity is started.
 */
class ConnectionConfig : ActivityLifecycleAdapter() {

    private var startedActivities = 0

    private val appState = BehaviorSubject.createDefault(AppState.BACKGROUND)

    /** The current state first, then each change. */
    fun observeAppState(): Flowable<AppState> =
        appState.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        appState.onNext(AppState.FOREGROUND)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) appState.onNext(AppState.BACKGROUND)
    }
}
