/*
 * Shows one static HTML page in a WebView under a toolbar titled from the launch arguments. The
 * page type argument picks where the HTML stream comes from, and documentId, plus an attachment
 * name for type 3, locates it. The stream is read once in onCreate, after the WebView settings and
 * client are in place. The toolbar's up arrow closes the activity.
 */
package de.renmeno.coreui

import android.os.Bundle
import android.view.MenuItem
import app.ui.binding4.WebViewWrapperBinding
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.LegalDocumentRepository
import de.renmeno.base.BaseInjectActivity
import ext.activityArgument
import javax.inject.Inject
import webview.DefaultWebViewClient
import webview.applyDarkMode
import webview.loadHtmlFromStream

class StaticContentActivity : BaseInjectActivity() {

    private lateinit var binding: WebViewWrapperBinding

    @Inject
    lateinit var translatedFilesRepository: LegalDocumentRepository

    @Inject
    lateinit var couchbaseWrapper: CouchbaseDocumentStore

    private val documentId by activityArgument<String>("EXTRA_DOC_ID")
    private val pageTitle by activityArgument<String>("PAGE_TITLE")
    private val pageType by activityArgument<Int>("EXTRA_TYPE")
    private val docAttachment by activityArgument<String>("EXTRA_DOC_ATTACHMENT")

    // Page types: 1 = translated file, 2 = bundled asset, 3 = stored document attachment
    private fun openContentStream() =
        when (pageType) {
            // Here documentId is used as a path inside the app's assets.
            2 -> assets.open(documentId)
            3 -> couchbaseWrapper.getAttachment(documentId, docAttachment)?.openStream()
            1 -> translatedFilesRepository.findAttachment(DatabaseScope.SharedScope, documentId)?.openStream()
            else -> throw IllegalArgumentException("Not recognised option: $pageType")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewWrapperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Non-null is expected because a toolbar was installed as the action bar on the line
        // before.
        supportActionBar!!.apply {
            title = pageTitle
            setDisplayHomeAsUpEnabled(true)
        }

        binding.webView.settings.apply {
            defaultTextEncodingName = "UTF-8"
            loadWithOverviewMode = true
            applyDarkMode(resources)
        }

        // Set before loading so that the loaded page is handled by this client.
        binding.webView.webViewClient = DefaultWebViewClient()
        // When no stream is found, the WebView stays empty.
        openContentStream()?.let { binding.webView.loadHtmlFromStream(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Matches the up arrow enabled in onCreate.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
