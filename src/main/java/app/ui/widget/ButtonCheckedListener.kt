/*
 * Callback telling which position's button became checked or unchecked.
 */
package app.ui.widget

interface ButtonCheckedListener {

    fun onButtonChecked(position: Int, checked: Boolean)
}
