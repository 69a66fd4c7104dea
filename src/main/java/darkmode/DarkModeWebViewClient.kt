package darkmode

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

import de.renmeno.mobile.galmenia.R.color as ColorResources

/**
 * A WebViewClient that injects CSS into every web page after "onPageFinished" to apply the current dark mode theme.
 */
internal class DarkModeWebViewClient(
    private val darkModeColors: DarkModeColors,
    private val overrideUrlLoading: (WebView, String) -> Boolean
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return overrideUrlLoading(view, url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onPageFinished(webview: WebView, url: String) {
        // JavaScript is enabled only while the styles are injected and restored to its previous state afterwards.
        val javaScriptEnabled = webview.settings.javaScriptEnabled
        // The javascript: URLs below only run with JavaScript enabled, so it is switched on
        // regardless of the page's own setting.
        webview.settings.javaScriptEnabled = true

        // Sets the text and background color on the body and the color of every link.
        webview.loadUrl("javascript:document.body.style.setProperty(\"color\", \"${darkModeColors.textColorHex}\");")
        webview.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"${darkModeColors.backgroundColorHex}\");")
        // Only links present when the page finishes get the color, and the inline style beats page
        // stylesheets unless they use !important.
        webview.loadUrl("javascript:document.querySelectorAll(\"a\").forEach((e) => { e.style.color = \"${darkModeColors.linkColorHex}\";});")

        webview.settings.javaScriptEnabled = javaScriptEnabled
    }

    /**
     * Colors which will be loaded into the web pages and the WebView.
     */
    data class DarkModeColors(@ColorInt val textColor: Int, @ColorInt val backgroundColor: Int, @ColorInt val linkColor: Int) {
        /**
         * Masking with 0xFFFFFF drops the alpha byte, which CSS "#RRGGBB" cannot hold, so
         * 0xFF1E1E1E becomes "#1E1E1E"; %06X keeps leading zeros, giving "#0000FF" for 0xFF0000FF.
         */
        val textColorHex = "#%06X".format(0xFFFFFF and textColor)
        val backgroundColorHex = "#%06X".format(0xFFFFFF and backgroundColor)
        val linkColorHex = "#%06X".format(0xFFFFFF and linkColor)

        /**
         * Color resources which are resolved to [DarkModeColors] by [toColors].
         * The defaults are the app's theme colors.
         */
        data class FromResources(
            @ColorRes val textColorRes: Int = ColorResources.color_on_surface_secondary,
            @ColorRes val backgroundColorRes: Int = ColorResources.color_background,
            @ColorRes val linkColorRes: Int = ColorResources.colorPrimary
        ) {
            @ColorInt
            fun toColors(colorExtractor: (Int) -> Int) =
                DarkModeColors(colorExtractor(textColorRes), colorExtractor(backgroundColorRes), colorExtractor(linkColorRes))
        }

    }

}
