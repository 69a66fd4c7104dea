/*
 * Builds the member portal URL for a section from the current config, and returns null whenever
 * the base URL that section needs is not configured.
 */
package app.login

import android.net.Uri
import app.config.CoreConfigManager
import endpoints.cssBaseUrl

class MemberPortalUrlBuilder(private val configManager: CoreConfigManager) {

    fun buildUrl(type: MemberPortalSection): String? {
        // MY_ADAC uses its own configured webpage URL, parsed and rebuilt, without the query
        // parameters added below.
        if (type == MemberPortalSection.MY_ADAC) {
            return configManager.getConfig().getMemberPortalWebpageUrl()?.let { Uri.parse(it) }?.buildUpon()?.build()?.toString()
        }

        var url = configManager.getConfig().cssBaseUrl?.let { Uri.parse(it) }?.buildUpon()
        // Each remaining section selects a fixed item id. MEMBERSHIP has no branch of its own, so
        // it takes the else value.
        val guid = when (type) {
            MemberPortalSection.USERDATA -> "{5EE5BE19-C6D1-474B-A345-C9992CADFCCD}"
            MemberPortalSection.LOGIN -> "{9EAF1ED0-373E-4917-BFD6-934E1EC8F0C4}"
            MemberPortalSection.BANKDATA -> "{EA8D2B52-461E-4C52-8895-6850D68813C0}"
            else -> "{D9CD0104-7134-4CAC-882D-28ABB5005B5C}"
        }
        // Uri.Builder encodes the braces in the id when the URL is built, and the site parameter
        // is the same for every section.
        url?.appendQueryParameter("sc_itemid", guid)
        url?.appendQueryParameter("sc_site", "adacweb")

        // build full url string
        return url?.build()?.toString()
    }
}
