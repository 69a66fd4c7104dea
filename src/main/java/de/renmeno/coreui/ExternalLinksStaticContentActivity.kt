/*
 * Shows a static HTML page in a WebView, taken from app assets or from an attachment in one of two
 * document stores, as chosen by the pageType extra. onCreate sets up the toolbar and web settings,
 * then loads whatever stream openStream returns. Back presses and the toolbar's up button both
 * step back through the WebView history before leaving the activity.
 */
package de.renmeno.coreui

import android.os.Bundle
import android.view.MenuItem
import app.content.BrowserSettings
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.LegalDocumentRepository
import de.renmeno.base.BaseInjectActivity
import ext.activityArgument
import ext.optionalActivityArgument
import java.io.InputStream
import javax.inject.Inject
import app.ui.binding4.WebViewWrapperBinding
import webclient.WebViewClientFactory
import webview.applyDarkMode
import webview.loadHtmlFromStream

class ExternalLinksStaticContentActivity : BaseInjectActivity() {
    companion object

    @Inject
    lateinit var staticContentWebViewClientFactory: WebViewClientFactory.Factory
    @Inject
    lateinit var translatedFilesRepository: LegalDocumentRepository
    @Inject
    lateinit var couchbaseWrapper: CouchbaseDocumentStore

    private val documentId: String by activityArgument("EXTRA_DOC_ID")
    private val pageTitle: String? by activityArgument("PAGE_TITLE")
    private val pageType: Int by activityArgument("EXTRA_TYPE")
    private val docAttachment: String? by activityArgument("EXTRA_DOC_ATTACHMENT")
    private val extraJavascriptEnabled: Boolean? by optionalActivityArgument("EXTRA_JAVASCRIPT_ENABLED", false)

    private lateinit var binding: WebViewWrapperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewWrapperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Throws if the theme gives the activity no action bar, since setSupportActionBar is the
        // only source here.
        supportActionBar!!.apply {
            title = pageTitle
            setDisplayHomeAsUpEnabled(true)
        }

        with(binding) {
            with(webView.settings) {
                defaultTextEncodingName = "UTF-8"
                loadWithOverviewMode = true
                applyDarkMode(this, resources)
                // Both a missing extra and a null value leave JavaScript off.
                javaScriptEnabled = extraJavascriptEnabled ?: false
            }

            webView.webViewClient = staticContentWebViewClientFactory.create(BrowserSettings.customSchemesOnly).createWebViewClient()
            // When the attachment cannot be found, openStream returns null and nothing is loaded,
            // so the page stays blank rather than failing.
            val streamProcessInput = openStream()
            streamProcessInput?.let {
                webView.loadHtmlFromStream(it)
            }
        }
    }

    private fun openStream(): InputStream? {
        // Case 2 treats documentId as an asset path, case 1 looks it up as an attachment in the
        // translated scope, and case 3 reads the named attachment of that document; any other
        // value throws and ends onCreate with an exception.
        return when (pageType) {
            2 -> {
                assets.open(documentId)
            }
            1 -> {
                val docId = documentId
                with(translatedFilesRepository.findAttachment(DatabaseScope.Translated, docId)) {
                    this?.openStream()
                }
            }
            3 -> {
                val docId = documentId
                val attachment = docAttachment
                with(couchbaseWrapper.getAttachment(docId, attachment)) {
                    this?.openStream()
                }
            }
            else -> {
                throw IllegalArgumentException("Not recognised option: ${pageType}")
            }
        }
    }

    override fun onBackPressed() {
        with(binding.webView) {
            // Steps back inside the page history first, and the activity closes only when there is
            // no earlier page.
            if (canGoBack()) {
                goBack()
                return
            }
        }

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes up through onBackPressed, so it also walks the WebView history instead of
            // closing at once.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
