/*
 * Shows one piece of first-aid content in a web view. The content ID and optional title are read
 * from intent extras, and the toolbar title falls back to the manager's lookup when no title is
 * given. The URL is fetched asynchronously from TopicsManager and loaded on success. The
 * subscription is kept so that onDestroy can dispose of it. Link taps inside the page never load
 * in the web view; their host is passed to the navigator instead.
 */
package de.renmeno.mobile.firstaidcomponent.topics

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.google.android.material.appbar.MaterialToolbar

import app.ext.Logger.logError
import app.ext.activityArgument as stringExtra
import app.ext.applySchedulers
import app.ext.dial
import app.ext.optionalActivityArgument as optionalStringExtra
import de.renmeno.base.BaseInjectActivity as BaseActivity

import de.renmeno.coreui.webview.LollipopFixedWebView
import webview.applyDarkMode as applySettings
import de.renmeno.mobile.firstaidcomponent.R
import de.renmeno.mobile.firstaidcomponent.business.TopicsManager

import io.reactivex.disposables.Disposables

/**
 * A simple activity that loads direct content
 * according to the given content ID.
 */
internal class DirectContentActivity : BaseActivity(R.layout.activity_direct_content) {

    /**
     * Read in onCreate, so it must be assigned before then or lateinit access throws.
     */
    lateinit var topicManager: TopicsManager

    lateinit var firstAidNavigator: FirstAidNavigator

    val title: String? by optionalStringExtra(TITLE_EXTRA_KEY)
    val contentId: String by stringExtra(CONTENT_EXTRA_KEY)

    /**
     * Starts as an empty disposable so onDestroy can dispose it even if onCreate never replaced
     * it.
     */
    private var loadSubscription = Disposables.empty()

    companion object ExtraKeys {
        val CONTENT_EXTRA_KEY = "EXTRA_CONTENT"
        val TITLE_EXTRA_KEY = "EXTRA_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views that we are going to setup
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        val callEmergency = findViewById<TextView>(R.id.callEmergency)
        val webView = findViewById<LollipopFixedWebView>(R.id.contentWebview)

        // Set content title in action bar
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // The title extra wins. When it is absent, the title is looked up by content ID, as
            // for direct related categories opened from TopicCategoryActivity, which pass no
            // title.
            it.setTitle(title ?: topicManager.getContentTitle(contentId))
        }

        callEmergency.setOnClickListener {
            callEmergencyNumber()
        }

        // Setup our web view:
        webView.webViewClient = ContentWebViewClient()
        webView.settings.applySettings(resources)

        // Load our content
        loadSubscription =
            topicManager
                .getContentUrl(contentId)
                .applySchedulers()
                .subscribe(
                    { loadContentUrl(it) },
                    { handleError(it) }
                )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back and returns to whichever screen launched this one.
        onBackPressed()
        return true
    }

    private fun loadContentUrl(url: String) {
        val webView = findViewById<LollipopFixedWebView>(R.id.contentWebview)
        webView.loadUrl(url)
    }

    private fun handleError(error: Throwable) {
        // Failure is only logged; the web view stays empty.
        logError(this, "Retrieving content failed.", error)
    }

    private fun callEmergencyNumber() =
        dial("112", 123, getString(R.string.firstaid_firstaid_toast_phonecall_error))

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a pending load so loadContentUrl is not called after the activity is
        // destroyed.
        loadSubscription.dispose()
    }

    /**
     * Inner so it can reach the activity's firstAidNavigator.
     */
    inner class ContentWebViewClient : WebViewClient() {

        /**
         * Request-based overload: on API 21 and later, with a non-null request, the tapped URL's
         * host is passed to the navigator as the destination. A URL with no host navigates
         * nowhere, but its loading is still cancelled.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // API >= 21
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {
                with(request) {
                    url?.host?.let {
                        firstAidNavigator.navigateTo(it)
                    }
                }
            }
            // Always break the loading
            return true
        }

        /**
         * String-based overload, handled the same way: the parsed host goes to the navigator and
         * true cancels the load.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            with(Uri.parse(url)) {
                this.host?.let {
                    firstAidNavigator.navigateTo(it)
                }
            }
            // Always break the loading
            return true
        }
    }
}
