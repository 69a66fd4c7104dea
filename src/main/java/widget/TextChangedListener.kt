/*
 * Callback receiving the changed text as a String; as a fun interface, a lambda can implement it.
 */
package widget

fun interface TextChangedListener {

    fun onTextChanged(value: String)
}
