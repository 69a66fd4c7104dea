/*
 * Sends an analytics navigation event when a menu item is clicked. The item type is first mapped
 * to an event name through MenuTrackingEvent. Types without a mapping are logged as a warning and
 * produce no event.
 */
package app.home2

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.ext.Logger.warn
import app.tracking.AnalyticsFacade
import app.tracking.TrackingEvent
import breakdown.menu.MenuItem2.MenuItemType

object MenuItemTracker {

    @SuppressLint("CheckResult")
    fun track(activity: FragmentActivity, itemModel: MenuItemType) {
        val event: String? = MenuTrackingEvent.fromMenuItemType(itemModel)?.eventName
        if (event != null) {
            // Sets the current screen on the facade before sending; every event uses category
            // "Navigation" and the same label, so only the event name tells clicks apart.
            AnalyticsFacade.apply { setScreen(activity) }.track {
                send(TrackingEvent.Builder(event, "Navigation",
                        "Home Screen | navigation_click").build())
            }
        }
    }

    /**
     * eventName, not the constant name, is what gets sent.
     */
    enum class MenuTrackingEvent(val eventName: String) {
        PersonalData("personal_data"),
                Vehicles("my_vehicles"),
                MembershipCard("membership_card"),
                BecomeMember("become_member"),
                MyAdac("my_adac"),
                ImportantNumbers("important_numbers"),
                AccidentChecklist("accident_checklist"),
                Settings("settings"),
                Faq("faq"),
                Other("other");

        companion object {

            fun fromMenuItemType(model: MenuItemType): MenuTrackingEvent? = when (model) {
                MenuItemType.ACCIDENT_CHECKLIST -> AccidentChecklist
                MenuItemType.PERSONAL_DATA -> PersonalData
                MenuItemType.MY_VEHICLES -> Vehicles
                MenuItemType.WEITERES -> Other
                MenuItemType.GENERAL -> Settings
                MenuItemType.FAQ -> Faq
                MenuItemType.CLUB_CARD -> MembershipCard
                // Both club card types share one event, so tracking cannot tell logged-in from
                // logged-out clicks.
                MenuItemType.CLUB_CARD_NOT_LOGGED_IN -> MembershipCard
                MenuItemType.BECOME_MEMBER -> BecomeMember
                MenuItemType.MY_ADAC -> MyAdac
                MenuItemType.EMERGENCY_NUMBERS -> ImportantNumbers
                else -> {
                    warn(this, "Undefined tracking event for menu item: $model")
                    null
                }
            }
        }
    }
}
