/*
 * Hides a view without keeping its space when the flag is true, else shows it.
 */
package app.provider

import android.view.View

fun View.goneIf(value: Boolean) {
    visibility = if (value) View.GONE else View.VISIBLE
}
