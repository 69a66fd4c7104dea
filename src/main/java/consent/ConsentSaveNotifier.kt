/*
 * Contract to broadcast a consent save and register lambdas for it.
 */
package consent

interface ConsentSaveNotifier {

    fun notifySaved()

    fun subscribe(block: () -> Unit): ConsentSavedListener

}
