/*
 * Listener for consent changes that can also be invoked as a function.
 */
package consent

interface ConsentListener : () -> Unit {

    fun onConsentChanged()

    override fun invoke() = onConsentChanged()

}
