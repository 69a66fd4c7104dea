/*
 * On Android 5.0 and 5.1 (API 21 to 22), the WebView is built on a context from
 * createConfigurationContext with an empty Configuration instead of the given one. On other
 * versions the given context is passed through unchanged.
 */
package de.renmeno.coreui.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Webview with a context wrapper fix for Lollipop.
 */
class LollipopFixedWebView(context: Context, attrs: AttributeSet?) : WebView(applyLollipopFix(context), attrs) {
    companion object {
        @Suppress("NAME_SHADOWING")
        private fun applyLollipopFix(context: Context): Context {
            val context = if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..
                Build.VERSION_CODES.LOLLIPOP_MR1) {
                context.createConfigurationContext(Configuration())
            } else context
            return context
        }
    }
}
