/*
 * Kotlin extensions that set Android view visibility from a Boolean, plus helpers that apply image
 * or text resources only when a usable id is given.
 */
package app.ui.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ext.hide
import app.ext.show
import androidx.transition.TransitionManager

fun View.setVisibleOrGone(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

fun View.setVisibleOrGoneAnimated(value: Boolean) {
    // Animates on the parent, or on this view itself when it has no parent
    ((parent ?: this) as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    setVisibleOrGone(value)
}

fun View.setVisibleOrInvisible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.INVISIBLE
}

fun View.setGoneIf(value: Boolean) {
    visibility = if (value) View.GONE else View.VISIBLE
}

fun View.setGone(value: Boolean) {
    visibility = if (value) View.GONE else View.VISIBLE
}

fun View.setInvisible(value: Boolean) {
    visibility = if (value) View.INVISIBLE else View.VISIBLE
}

/**
 * A null id calls hide() and keeps the old drawable; any other id calls show() and then sets that
 * image.
 */
fun ImageView.setImageResourceOrGone(imageResource: Int?) {
    if (imageResource == null) {
        hide()
    } else {
        show()
    }
    imageResource?.also(this::setImageResource)
}

/**
 * 0 is never a valid resource id, so both null and 0 leave the current text untouched.
 */
fun TextView.setTextResource(argId: Int?) {
    if (argId != null && argId != 0) {
        setText(argId)
    }
}
