// Local stand-in for the consent-layer SDK (a consent-management platform), which can't be had here.
// Its consent layer is a plain dialog in which the user accepts all or rejects all. The choice is
// kept in this device's preferences, where the consents are read from, and is reported through the
// callbacks the app registered: closed after a choice, not opened when a choice is already stored.
package net.norrorel.sdk

import android.app.AlertDialog
import android.content.Context
import de.renmeno.mobile.galmenia.R
import net.norrorel.sdk.common.callbacks.OnCMPNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback

class CMPConsentTool private constructor(
    val context: Context,
    private val onOpenCallback: OnOpenCallback,
    private val onCloseCallback: OnCloseCallback,
    private val onCMPNotOpenedCallback: OnCMPNotOpenedCallback
) {

    private val preferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private var layer: AlertDialog? = null

    /** The layer offers all or nothing, so every vendor and purpose has the one stored choice. */
    fun hasVendorConsent(context: Context, id: String, isIABVendor: Boolean): Boolean =
        preferences.getBoolean(ACCEPTED_ALL, false)

    fun hasPurposeConsent(context: Context, id: String, isIABPurpose: Boolean): Boolean =
        preferences.getBoolean(ACCEPTED_ALL, false)

    fun openCmpConsentToolView(context: Context) {
        if (layer?.isShowing == true) return
        layer = AlertDialog.Builder(context)
            .setTitle(R.string.cmp_layer_title)
            .setMessage(R.string.cmp_layer_message)
            .setPositiveButton(R.string.cmp_layer_accept_all) { _, _ -> save(true) }
            .setNegativeButton(R.string.cmp_layer_reject_all) { _, _ -> save(false) }
            .setCancelable(false)
            .show()
        onOpenCallback.onWebViewOpened()
    }

    internal fun openIfNoChoice(context: Context) {
        if (preferences.contains(ACCEPTED_ALL)) onCMPNotOpenedCallback.onCMPNotOpened()
        else openCmpConsentToolView(context)
    }

    private fun save(acceptedAll: Boolean) {
        preferences.edit().putBoolean(ACCEPTED_ALL, acceptedAll).apply()
        layer = null
        onCloseCallback.onWebViewClosed()
    }

    companion object {
        private const val PREFERENCES = "cmp_consents"
        private const val ACCEPTED_ALL = "accepted_all"

        fun createInstance(
            context: Context,
            codeId: String,
            domain: String,
            appName: String,
            styleId: String,
            onOpenCallback: OnOpenCallback,
            onCloseCallback: OnCloseCallback,
            onCMPNotOpenedCallback: OnCMPNotOpenedCallback
        ): CMPConsentTool =
            CMPConsentTool(context.applicationContext, onOpenCallback, onCloseCallback, onCMPNotOpenedCallback)
    }
}

/**
 * Shows the consent layer if no choice is stored yet; otherwise reports it as not opened.
 */
fun CMPConsentTool.a(context: Context) = openIfNoChoice(context)
