package app.text.spans

import android.text.style.URLSpan
import m1.DrawableIds

/** Convert [DrawableIds] to [URLSpan]. */
fun DrawableIds.toUrlSpan(): URLSpan {
    // Only url reaches the span, and it is passed through unchanged.
    return URLSpan(url)
}
