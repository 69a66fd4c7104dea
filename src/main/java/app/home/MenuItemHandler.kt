/*
 * Turns a tapped menu item type into a screen opened from the given activity, returning whether
 * the type was handled.
 */
package app.home

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.home2.MenuItemClickHandler
import app.ext.addExtras
import breakdown.menu.MenuItem2
import de.renmeno.mobile.faq.ui.FaqActivity
import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity

class MenuItemHandler(private val activity: AppCompatActivity) : MenuItemClickHandler {

    override fun onMenuItemClicked(menuItem: MenuItem2.MenuItemType): Boolean {
        return when (menuItem) {
            MenuItem2.MenuItemType.GENERAL -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                // GENERAL and WEITERES open the same SettingsActivity and differ only in this
                // extra.
                intent.addExtras("EXTRA_OPTION_SCREEN" to "main")
                activity.startActivity(intent)
                true
            }
            MenuItem2.MenuItemType.WEITERES -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                intent.addExtras("EXTRA_OPTION_SCREEN" to "others")
                activity.startActivity(intent)
                true
            }
            MenuItem2.MenuItemType.FAQ -> {
                FaqActivity.start(activity)
                true
            }
            else -> {
                // Any other type starts nothing and returns false, leaving it to the caller.
                false
            }
        }
    }
}
