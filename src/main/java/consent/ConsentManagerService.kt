package consent

import android.content.Context

/**
 * Service managing the consent through the consent management platform.
 */
interface ConsentManagerService {

    /**
     * The controller passes vendor ids here and purpose ids to hasConsent.
     */
    fun isConsentGranted(id: String): Boolean

    fun hasConsent(id: String): Boolean

    fun initialize(context: Context)

    /**
     * The controller checks this so that loadConsent runs only once.
     */
    val isInitialized: Boolean

    /**
     * @param [onConsentLayerClosed] runs action when the Consent Management layer web view closes.
     */
    fun loadConsent(
        onConsentsSaved: () -> Unit,
        onConsentLayerClosed: () -> Unit,
        onCmpNotOpened: () -> Unit
    )

    /**
     * show the webview
     */
    fun showConsentLayer(context: Context)
}
