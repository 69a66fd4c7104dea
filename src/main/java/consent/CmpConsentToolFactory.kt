/*
 * Builds a CMPConsentTool from a host app's consent manager settings, as a plain function of
 * (details, onContentsSaved, onConsentLayerClosed) so callers can hold it as a lambda. It maps the
 * library's callbacks onto the two supplied lambdas. Closing the web view runs both, saved first
 * and then closed. When the layer is not opened, only the saved lambda runs.
 */
package consent

import android.content.Context
import app.host.HostAppDetails
import consent2.ConsentManagerConfig
import net.norrorel.sdk.CMPConsentTool
import net.norrorel.sdk.common.callbacks.OnCMPNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback

/**
 * Wrapper around the [CMPConsentTool] library
 */
class CmpConsentToolFactory(private val context: Context) :
    (HostAppDetails, () -> Unit, () -> Unit) -> CMPConsentTool {

    override fun invoke(
        hostAppDetails: HostAppDetails,
        onContentsSaved: () -> Unit,
        onConsentLayerClosed: () -> Unit
    ): CMPConsentTool {
        val consentManagerData = hostAppDetails.consentManagerData
        // A config equal to ConsentManagerConfig.default is rejected, and error throws
        // IllegalStateException naming that class instead of creating a tool.
        if (consentManagerData == ConsentManagerConfig.default) {
            error("You need to provide ${ConsentManagerConfig::class.simpleName}")
        }
        return CMPConsentTool.createInstance(
            context = context,
            codeId = consentManagerData.codeId,
            domain = consentManagerData.serverDomain,
            appName = consentManagerData.appName,
            styleId = consentManagerData.language,
            onOpenCallback = noOpOpenCallback,
            onCloseCallback = object : OnCloseCallback {
                override fun onWebViewClosed() {
                    onContentsSaved()
                    onConsentLayerClosed()
                }
            },
            onCMPNotOpenedCallback = object : OnCMPNotOpenedCallback {
                override fun onCMPNotOpened() {
                    onContentsSaved()
                }
            }
        )
    }

    companion object {
        /**
         * One shared instance is enough, since opening the layer needs no action.
         */
        private val noOpOpenCallback = object : OnOpenCallback {
            override fun onWebViewOpened() {
                // Nothing to do
            }
        }
    }
}
