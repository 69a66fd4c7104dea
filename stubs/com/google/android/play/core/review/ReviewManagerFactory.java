// Local stand-in for Play in-app review: create() returns a manager that reaches no Play Store.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
        };
    }
}
