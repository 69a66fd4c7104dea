// Local stand-in for Play in-app review ktx (com.google.android.play:review-ktx, not served here):
// requestReview hands out a review token; launchReview shows nothing and logs that no review flow
// is available, as the Play review flow itself may show nothing.
package com.google.android.play.core.ktx

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

suspend fun ReviewManager.requestReview(): ReviewInfo = ReviewInfo()

suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    Log.i("ReviewManager", "No review flow is available here")
}
