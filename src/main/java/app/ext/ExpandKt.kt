package app.ext

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Shows the view at its full height at once. */
fun View.expand() {
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    visibility = View.VISIBLE
    requestLayout()
}

/** Hides the view at once. */
fun View.collapse() {
    visibility = View.GONE
}

/** Grows the view from no height to its measured height, then leaves it wrapping its content. */
fun View.animateExpand() {
    val parentWidth = (parent as? View)?.width ?: 0
    measure(
        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )
    val targetHeight = measuredHeight
    layoutParams.height = 0
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, targetHeight).apply {
        addUpdateListener {
            layoutParams.height = if (it.animatedFraction >= 1f) ViewGroup.LayoutParams.WRAP_CONTENT else it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}

/** Shrinks the view from its height to none, then hides it. */
fun View.animateCollapse() {
    ValueAnimator.ofInt(height, 0).apply {
        addUpdateListener {
            if (it.animatedFraction >= 1f) {
                collapse()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.height = it.animatedValue as Int
            }
            requestLayout()
        }
        start()
    }
}

/** Sets every occurrence of term in the text in bold, ignoring case. */
fun TextView.highlightText(term: String) {
    val content = text?.toString() ?: return
    if (term.isEmpty()) return
    val spannable = SpannableString(content)
    var start = content.indexOf(term, ignoreCase = true)
    while (start >= 0) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + term.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = content.indexOf(term, start + term.length, ignoreCase = true)
    }
    text = spannable
}
