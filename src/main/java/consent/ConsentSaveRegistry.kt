/*
 * Keeps a set of ConsentSavedListener and calls each one on notifySaved. subscribe wraps a lambda
 * in a new listener, registers it and returns it; nothing here removes listeners.
 */
package consent

class ConsentSaveRegistry : ConsentSaveNotifier {

    private val listeners = mutableSetOf<ConsentSavedListener>()

    fun addListener(onConsentsSaved: ConsentSavedListener) {
        listeners.add(onConsentsSaved)
    }

    override fun notifySaved() {
        listeners.forEach { it.onSaved() }
    }

    override fun subscribe(block: () -> Unit): ConsentSavedListener {
        return object : ConsentSavedListener {

            override fun onSaved() {
                block()
            }

        }.also { addListener(it) }
    }

}
