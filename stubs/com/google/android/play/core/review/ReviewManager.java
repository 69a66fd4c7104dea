// Local stand-in for Play in-app review (com.google.android.play:review), whose ktx part is not
// served here and whose review flow needs the Play Store app: the manager holds no state.
package com.google.android.play.core.review;

public interface ReviewManager {
}
