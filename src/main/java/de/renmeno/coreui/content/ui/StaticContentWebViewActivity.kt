/*
 * Shows a static content page in a WebView, under a toolbar titled after the page. Callers build
 * the launch intent with createIntent, which stores the page and the browser settings as extras
 * that the delegated arguments read back by the same keys. onCreate configures the WebView from
 * those settings, then opens the page's stream through the use case and loads it as HTML. If no
 * stream is returned, it logs an error instead. Back presses step through the WebView's history
 * before leaving the activity.
 */
package de.renmeno.coreui.content.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import app.content.BrowserSettings
import app.content.StaticContentPage
import app.ui.binding4.StaticContentWebViewBinding
import de.renmeno.base.BaseInjectActivity
import app.ext.Logger
import app.ext.activityArgument
import app.ext.addExtras
import app.ext.optionalActivityArgument
import java.io.InputStream
import javax.inject.Inject
import de.renmeno.mobile.galmenia.R.layout as Layout
import app.content2.StaticContentUrlProvider
import webclient.GetStaticContentStreamUseCase
import webclient.WebViewClientFactory
import webview.applyDarkMode
import webview.loadHtmlFromStream

/**
 * Activity for displaying static content.
 */
class StaticContentWebViewActivity : BaseInjectActivity(Layout.activity_static_content_webview) {

    lateinit var binding: StaticContentWebViewBinding

    @Inject
    lateinit var staticContentWebViewClientFactory: WebViewClientFactory.Factory

    @Inject
    lateinit var getStaticContentStreamUseCase: GetStaticContentStreamUseCase

    @Inject
    lateinit var viewModel: StaticContentUrlProvider

    private val contentPage: StaticContentPage by activityArgument(EXTRA_CONTENT_PAGE)

    /**
     * Falls back to BrowserSettings.default when the intent carries no configuration extra.
     */
    private val configuration: BrowserSettings by activityArgument(
        EXTRA_CONTENT_CONFIGURATION,
        BrowserSettings.default
    )

    /* (override) Activity */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StaticContentWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar);

        // The toolbar was set as the support action bar just above, so the non-null assertion
        // holds here.
        supportActionBar!!.apply {
            setTitle(contentPage.title);
            setDisplayHomeAsUpEnabled(true)
        }

        configureWebView()
        // also returns the stream itself, so the error branch runs only when openContentStream
        // yields null.
        openContentStream()?.also {
            loadContent(it)
        } ?: Logger.logError(this, "Failed to load content stream")
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {

        // The up arrow goes through onBackPressed, so it too steps back in web history first.
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /* = Util */

    private fun loadContent (stream: InputStream) {
        // The base URL comes from the provider for the same page as the stream, so both refer to
        // one page.
        binding.webView.loadHtmlFromStream(
            stream,
            baseUrl = viewModel.getStaticContentUrl(contentPage)
        )
    }

    private fun openContentStream (): InputStream? {
        return getStaticContentStreamUseCase.openStream(contentPage)
    }

    @Suppress("deprecation")
    private fun configureWebView () {
        val settings: WebSettings = binding.webView.settings

        settings.defaultTextEncodingName = "UTF-8"

        settings.loadWithOverviewMode = true

        settings.applyDarkMode(
            resources
        )

        // JavaScript is on only when the launch configuration enables it. The WebView client below
        // is built from that same configuration.
        settings.javaScriptEnabled = configuration.enableJavaScript

        binding.webView.webViewClient = staticContentWebViewClientFactory.create(configuration).createWebViewClient()
    }

    companion object {

        private const val EXTRA_CONTENT_PAGE = "CONTENT_PAGE"

        private const val EXTRA_CONTENT_CONFIGURATION = "CONTENT_CONFIGURATION"

        fun createIntent (
            context: Context,
            staticContentPage: StaticContentPage,
            contentConfiguration: BrowserSettings = BrowserSettings.default
        ): Intent {

            val intent = Intent(
                context,
                StaticContentWebViewActivity::class.java,
            )
            intent.addExtras(
                EXTRA_CONTENT_PAGE to staticContentPage,
                EXTRA_CONTENT_CONFIGURATION to contentConfiguration
            )
            return intent
        }
    }
}
