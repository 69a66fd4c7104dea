/*
 * Callback interface whose onChange receives a single non-null String value.
 */
package app.ui.widget

interface OnStringChangeListener {

    fun onChange(value: String)
}
