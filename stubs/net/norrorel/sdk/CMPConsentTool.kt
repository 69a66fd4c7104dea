// Local stand-in for the consent-layer SDK (a consent-management platform), which can't be had here.
// It shows no consent screen: opening the layer reports "not opened", and consents are read from
// this device's preferences, where nothing is granted unless stored there.
package net.norrorel.sdk

import android.content.Context
import net.norrorel.sdk.common.callbacks.OnCMPNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback

class CMPConsentTool private constructor(
    val context: Context,
    private val onCMPNotOpenedCallback: OnCMPNotOpenedCallback
) {

    fun hasVendorConsent(context: Context, id: String, isIABVendor: Boolean): Boolean =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(id, false)

    fun openCmpConsentToolView(context: Context) {
        onCMPNotOpenedCallback.onCMPNotOpened()
    }

    companion object {
        private const val PREFERENCES = "cmp_consents"

        fun createInstance(
            context: Context,
            codeId: String,
            domain: String,
            appName: String,
            styleId: String,
            onOpenCallback: OnOpenCallback,
            onCloseCallback: OnCloseCallback,
            onCMPNotOpenedCallback: OnCMPNotOpenedCallback
        ): CMPConsentTool = CMPConsentTool(context.applicationContext, onCMPNotOpenedCallback)
    }
}

/**
 * Shows the consent layer if it is needed; this stand-in never shows it.
 */
fun CMPConsentTool.a(context: Context) = openCmpConsentToolView(context)
