package app.lifecycle

import android.app.Activity
import app.di.providers.ActivityLifecycleAdapter

/**
 * Tracks the currently resumed Activity. The reference is cleared again when
 * that activity is paused.
 */
class CurrentActivityTracker : ActivityLifecycleAdapter() {

    /**
     * Volatile so that reads on other threads see the latest resumed activity.
     */
    @Volatile
    var currentActivity: Activity? = null
        private set

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // Clears only for the tracked activity, so a late pause of an older activity keeps a newer
        // one.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        currentActivity = activity
    }
}
