package app.di2

import android.app.Activity
import o9.a_2
import q9.c_2

class ReviewLauncher {
    /**
     * Suspends; the value from a_2.b feeds the final launch call.
     */
    suspend fun launchReview(activity: Activity) {
        val manager = c_2.a(activity)
        val reviewInfo = a_2.b(manager)
        a_2.a(manager, activity, reviewInfo)
    }
}
