package consent

import android.content.Context

/**
 * Combines save notifications and consent-change listeners with control of the consent layer.
 */
interface ConsentLayerHandler : ConsentSaveNotifier, ConsentListenerGroup {

    /**
     * Initializes the consent handling and shows the Consent Management layer.
     */
    fun start(context: Context)

    /**
     * Initializes [ConsentManagerService] with the given [context].
     */
    fun openConsentLayer(context: Context)

    fun isConsentGranted(id: String): Boolean
}
