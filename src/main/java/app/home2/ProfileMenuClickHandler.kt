/*
 * Handles clicks on the profile menu by mapping each supported item type to an action. Actions
 * include starting an activity, launching the club card screen, showing a toast, opening a web
 * address, or opening a member-portal page. Types without a branch return false. All others return
 * true, including the toast case that opens no screen.
 */
package app.home2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.ext.addExtras
import app.ext.openUrl
import app.ext.showToast
import app.login.MemberPortalSection as MyAdacSection
import breakdown.menu.MenuItem2
import clubcard.MembershipLauncher
import de.renmeno.coreui.webview.WebViewActivity
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehicleListActivity
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.checklist.AccidentChecklistActivity
import de.renmeno.mobile.galmenia.ui.userdata.UserDataActivity
import membership.PageNavigator

/**
 * The utm query parameters are campaign tags read by web analytics.
 */
private const val BECOME_MEMBER_URL =
        "https://www.club.example/mitgliedschaft/mitglied-werden/?utm_medium=app&utm_source=phapp"
private const val BREAKDOWN_REPORTS_URL = "https://www.club.example/mein-club/meine-fahrzeuge/"

class ProfileMenuClickHandler(
        private val showClubCardScreen: MembershipLauncher,
        private val activity: AppCompatActivity,
        private val membershipLinkClickHandler: PageNavigator
) : MenuItemClickHandler {

    override fun onMenuItemClicked(menuItem: MenuItem2.MenuItemType) : Boolean {
        when (menuItem) {
            // Same destination as in EmergencyAidMenuClickHandler, so the checklist is reachable
            // from both menus.
            MenuItem2.MenuItemType.ACCIDENT_CHECKLIST -> activity.startActivity(Intent(
                    activity, AccidentChecklistActivity::class.java))
            MenuItem2.MenuItemType.PERSONAL_DATA -> activity.startActivity(
                    Intent(activity, UserDataActivity::class.java))
            MenuItem2.MenuItemType.MY_VEHICLES -> activity.startActivity(
                    Intent(activity, VehicleListActivity::class.java))
            MenuItem2.MenuItemType.CLUB_CARD ->
                showClubCardScreen.launch()
            // Only informs the user; no screen is opened for a logged-out club card click.
            MenuItem2.MenuItemType.CLUB_CARD_NOT_LOGGED_IN -> activity.showToast(R.string.galmenia_main_list_item_clubcard_not_logged_in)
            // Opened through openUrl, unlike breakdown reports, which load inside WebViewActivity.
            MenuItem2.MenuItemType.BECOME_MEMBER -> activity.openUrl(BECOME_MEMBER_URL)
            MenuItem2.MenuItemType.MY_ADAC -> membershipLinkClickHandler.openPage(MyAdacSection.MY_ADAC)
            MenuItem2.MenuItemType.BREAKDOWN_REPORTS ->
                activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
                    // The JavaScript and progress flags, a title from resources and
                    // BREAKDOWN_REPORTS_URL reach the activity as string-keyed extras.
                    addExtras(
                            "enable_javascript" to true,
                            "show_progress" to true,
                            "WEBVIEW_TITLE" to activity.getString(R.string.galmenia_main_list_item_breakdown_reports),
                            "WEBVIEW_URL" to BREAKDOWN_REPORTS_URL)
                })
            else -> return false
        }

        return true
    }
}
