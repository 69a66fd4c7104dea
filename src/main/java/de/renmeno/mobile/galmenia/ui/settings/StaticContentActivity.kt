/*
 * Shows one static page in a web view, chosen by the intent that started the activity. The page
 * title, content type and configuration come from intent extras. onCreate sets the toolbar title,
 * configures the web view from the configuration and then loads the stream for the chosen type.
 * Legal texts come from the translated files repository, and the license page comes from the app's
 * assets. Back and Up both step through web history before leaving the activity.
 */
package de.renmeno.mobile.galmenia.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.android.material.appbar.MaterialToolbar
import de.renmeno.coreui.webview.LollipopFixedWebView
import de.renmeno.coreui.webview.applyResources
import de.renmeno.coreui.webview.loadInputStream
import de.renmeno.mobile.core.db.TranslatedFileType
import de.renmeno.mobile.core.db.TranslatedFilesRepository
import de.renmeno.mobile.galmenia.content.TranslatedDocument
import de.renmeno.mobile.pannenhilfecomponent.R
import i.a.b.a.g
import i.a.b.a.w
import java.io.InputStream
import javax.inject.Inject

class StaticContentActivity : i.a.a.i(R.layout.activity_webview) {
  @Inject lateinit var translatedFilesRepository: TranslatedFilesRepository
  @Inject lateinit var staticContentWebViewClientFactory: StaticContentWebViewClient.Factory
  private val option by g<StaticContentType>(EXTRA_CONTENT_TYPE)
  private val pageTitle by g<String>(EXTRA_PAGE_TITLE)
  private val configuration by g(
    EXTRA_CONTENT_CONFIGURATION,
    StaticContentConfiguration.defaultConfiguration()
  )

  private val webView: LollipopFixedWebView
    get() = findViewById(R.id.webView)

  /**
   * Returns null when the repository has no legal-text file for the id, and onCreate then loads
   * nothing, so the page stays blank.
   */
  private fun loadContentStream(): InputStream? {
    return when (option) {
      StaticContentType.CONTENT_TOS -> {
        translatedFilesRepository.findFile(
          TranslatedFileType.LegalText,
          TranslatedDocument.GALMENIA_TOS.id
        )?.openStream()
      }
      StaticContentType.CONTENT_PRIVACY -> {
        translatedFilesRepository.findFile(
          TranslatedFileType.LegalText,
          TranslatedDocument.GALMENIA_PRIVACY_NOTICE.id
        )?.openStream()
      }
      StaticContentType.CONTENT_IMPRINT -> {
        translatedFilesRepository.findFile(
          TranslatedFileType.LegalText,
          TranslatedDocument.IMPRINT.id
        )?.openStream()
      }
      // assets.open throws an IOException rather than returning null if the asset is absent.
      StaticContentType.CONTENT_LICENSE -> assets.open("licenses.html")
    }
  }

  /**
   * Has to run before any content is loaded so the encoding, overview mode and JavaScript setting
   * apply to the first page.
   */
  private fun configureWebView() {
    webView.settings.apply {
      defaultTextEncodingName = "UTF-8"

      /* Zoom out the content to fit the screen width */
      loadWithOverviewMode = true
      applyResources(resources)

      javaScriptEnabled = configuration.javaScriptEnabled
    }

    // The client comes from the same configuration that set JavaScript above, so both follow one
    // set of options.
    webView.webViewClient =
      staticContentWebViewClientFactory.forConfiguration(configuration).create(this)
  }

  override fun onBackPressed() {
    if (webView.canGoBack()) {
      webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
    supportActionBar!!.apply {
      title = pageTitle
      setDisplayHomeAsUpEnabled(true)
    }
    configureWebView()
    // The stream is loaded once here, and no other method in this class loads content.
    loadContentStream()?.let { webView.loadInputStream(it) }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Up goes through onBackPressed, so it also walks back through web history first.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else ->
        super.onOptionsItemSelected(item)
    }
  }

  companion object {
    /**
     * The extra keys are private to this file, so callers must build the intent here. The
     * configuration defaults to the same value the activity uses when the extra is absent.
     */
    fun createIntent(
      context: Context,
      title: String,
      contentType: StaticContentType,
      contentConfiguration: StaticContentConfiguration = StaticContentConfiguration
        .defaultConfiguration()
    ): Intent {
      val intent = Intent(context, StaticContentActivity::class.java)
      intent.w(
        EXTRA_PAGE_TITLE to title,
        EXTRA_CONTENT_TYPE to contentType,
        EXTRA_CONTENT_CONFIGURATION to contentConfiguration
      )
      return intent
    }
  }
}

private const val EXTRA_PAGE_TITLE = "PAGE_TITLE"

private const val EXTRA_CONTENT_TYPE = "CONTENT_TYPE"

private const val EXTRA_CONTENT_CONFIGURATION = "CONTENT_CONFIGURATION"
