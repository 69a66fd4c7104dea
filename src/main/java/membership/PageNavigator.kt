/*
 * Opens a member portal section from the given activity. The URL builder turns the section into a
 * URI. MY_ADAC is handed to openUrl, and every other section starts WebViewActivity with
 * JavaScript, a progress indicator, the section's title and the URI.
 */
package membership

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.ext.Logger
import app.ext.addExtras
import app.ext.openUrl
import app.login.MemberPortalSection as AccountSection
import app.login.MemberPortalUrlBuilder as AccountUrlBuilder
import de.renmeno.coreui.webview.WebViewActivity

class PageNavigator(
    private val activity: AppCompatActivity,
    private val urlBuilder: AccountUrlBuilder
) {

    fun openPage(pageType: AccountSection) {
        // When buildUrl returns null, the call ends without opening, logging or reporting
        // anything.
        urlBuilder.buildUrl(pageType)?.let { uri ->
            when (pageType) {
                AccountSection.MY_ADAC -> activity.openUrl(uri)
                else -> {
                    Logger.log(this, "uri: $uri")
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.addExtras(
                        "enable_javascript" to true,
                        "show_progress" to true,
                        "WEBVIEW_TITLE" to activity.getString(pageType.titleRes),
                        "WEBVIEW_URL" to uri
                    )
                    activity.startActivity(intent)
                }
            }
        }
    }
}
