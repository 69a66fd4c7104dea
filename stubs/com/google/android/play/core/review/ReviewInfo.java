// Local stand-in for Play in-app review: the review token handed from requestReview to launchReview.
package com.google.android.play.core.review;

public class ReviewInfo {
}
