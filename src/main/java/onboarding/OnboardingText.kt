/*
 * Turns Confirmation texts into strings for a Context, mapping the three variants to null, the raw
 * text or a string resource, and lets callers run code only when a string results.
 */
package onboarding

import android.content.Context
import androidx.annotation.StringRes
import app.onboarding2.Confirmation
import app.onboarding2.DisplayableText

fun Confirmation.resolveText(context: Context): String? {
    return when (this) {
        Confirmation.EmptyText -> null
        is Confirmation.RawString -> text
        is Confirmation.Resources -> context.getString(resId)
    }
}

/**
 * Same mapping as resolveText, but EmptyText falls back to defaultResId so a String is always
 * returned.
 */
fun Confirmation.resolveTextOrDefault(context: Context, @StringRes defaultResId: Int): String {
    return when (this) {
        Confirmation.EmptyText -> context.getString(defaultResId)
        is Confirmation.RawString -> text
        is Confirmation.Resources -> context.getString(resId)
    }
}

/**
 * The block receives the receiver itself plus the resolved string, and is skipped when resolution
 * gives null.
 */
fun DisplayableText.resolveAndInvoke(context: Context, block: (DisplayableText, String) -> Unit) {
    displayableText.invokeIfResolved(context) { block(this, it) }
}

fun Confirmation.invokeIfResolved(context: Context, block: (String) -> Unit) {
    resolveText(context)?.let(block)
}
