/*
 * Opens a translated document, found by its id, in StaticContentWebViewActivity. The title is the
 * same fixed string resource whichever document is opened. The class is also a (Context, String)
 * function, so calling it directly does the same as calling open.
 */
package app.consent.policies

import android.content.Context
import app.content.StaticContentPage
import contenttype.ContentType
import de.renmeno.mobile.galmenia.R
import de.renmeno.coreui.content.ui.StaticContentWebViewActivity

class CouchbaseDocumentOpener : (Context, String) -> Unit {
    fun open(context : Context, couchbaseId: String) {
        context.startActivity(StaticContentWebViewActivity.createIntent(
            context,
            StaticContentPage(
                title = context.getString(R.string.core_terms_of_use_update_infobox_text_privacy_underlined),
                contentSource = ContentType.CONTENT_COUCHBASE_TRANSLATED,
                fileIdentifier = couchbaseId,
                null
            )
        ))
    }

    /**
     * Lets the opener be passed wherever a (Context, String) -> Unit is expected.
     */
    override fun invoke(context: Context, couchbaseId: String) {
        open(context, couchbaseId)
    }
}
