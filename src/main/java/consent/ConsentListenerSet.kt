/*
 * Forwards onConsentChanged to every listener held in its private set.
 */
package consent

class ConsentListenerSet : ConsentListenerGroup {

    private val listeners = mutableSetOf<ConsentListener>()

    override fun onConsentChanged() = listeners.forEach { it.onConsentChanged() }

}
