/*
 * Wraps a lazily created CMPConsentTool behind ConsentManagerService. loadConsent must run first,
 * because it builds the tool through the factory. Until then every query returns false and every
 * view call only logs a debug warning through withConsentTool. The tool is held in one nullable
 * field that nothing here clears.
 */
package consent

import android.content.Context
import app.ext.Logger
import app.host.HostAppDetails
import net.norrorel.sdk.CMPConsentTool
import net.norrorel.sdk.a

class ConsentManager(
    private val cmpToolLazyInitializer: CmpConsentToolFactory,
    private val hostAppDetails: HostAppDetails
) : ConsentManagerService {

    private var consentTool: CMPConsentTool? = null

    override val isInitialized get() = consentTool != null

    override fun isConsentGranted(id: String): Boolean {
        return withConsentTool {
            it.hasVendorConsent(it.context, id, false)
        } ?: false
    }

    override fun hasConsent(id: String): Boolean {
        return withConsentTool {
            it.hasPurposeConsent(it.context, id, false)
        } ?: false
    }

    override fun loadConsent(
        onContentsSaved: () -> Unit,
        onConsentLayerClosed: () -> Unit,
        afterInit: () -> Unit
    ) {
        // Only the first call builds the tool and runs afterInit; later calls ignore all three
        // callbacks.
        if (consentTool == null) {
            consentTool = cmpToolLazyInitializer(
                hostAppDetails, onContentsSaved, onConsentLayerClosed
            ).also {
                Logger.debug(it, "Consent Manager is initialized")
            }
            afterInit()
        }
    }

    override fun initialize(context: Context) {
        withConsentTool {
            it.openCmpConsentToolView(context)
        }
    }

    override fun showConsentLayer(context: Context) {
        withConsentTool {
            it.a(context)
        }
    }

    /**
     * Reads the field once into a local so the null check and the call use the same instance. It
     * returns null when uninitialized, which the queries map to false and the view calls ignore.
     */
    private fun <R> withConsentTool(block: (CMPConsentTool) -> R): R? {
        val tool = consentTool
        return if (tool != null) {
            block(tool)
        } else {
            warnNotInitialized()
            null
        }
    }

    private fun warnNotInitialized() {
        Logger.debug(this, "Consent manager was not initialized. Run ${ConsentController::class}::initializeConsent before calling this")
    }

    companion object

}
