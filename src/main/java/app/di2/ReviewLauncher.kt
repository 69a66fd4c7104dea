package app.di2

import android.app.Activity
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewLauncher {
    /**
     * Suspends; the value from requestReview feeds the final launch call.
     */
    suspend fun launchReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val reviewInfo = manager.requestReview()
        manager.launchReview(activity, reviewInfo)
    }
}
