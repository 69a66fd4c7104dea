/*
 * Callback for saved consents; invoking it as a function calls onSaved.
 */
package consent

interface ConsentSavedListener : () -> Unit {

    fun onSaved()

    override fun invoke() = onSaved()

}
