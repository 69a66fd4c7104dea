/*
 * Opens a static policy document in the web view activity and returns the intent it started, so
 * callers can still inspect it.
 */
package onboarding

import android.content.Context
import android.content.Intent
import app.content.BrowserSettings
import app.content.StaticContentPage
import contenttype.ContentType
import de.renmeno.coreui.content.ui.StaticContentWebViewActivity

class StaticContentLauncher() {

    /**
     * The page is requested as translated content, and the browser settings allow custom schemes
     * only.
     */
    fun openPolicy(context: Context, policyName: String, documentId: String, foundAttachment: String?): Intent {
        val intent = StaticContentWebViewActivity.createIntent(
                context,
                StaticContentPage(policyName, ContentType.CONTENT_COUCHBASE_TRANSLATED, documentId, foundAttachment),
                BrowserSettings.customSchemesOnly
        )
        context.startActivity(intent)
        return intent
    }
}
