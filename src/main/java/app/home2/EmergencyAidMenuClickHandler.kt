/*
 * Routes clicks on the emergency menu. The accident checklist and emergency numbers types each
 * start their own activity from the host activity. Every other type is reported as unhandled.
 */
package app.home2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import breakdown.menu.MenuItem2
import de.renmeno.mobile.galmenia.ui.checklist.AccidentChecklistActivity
import de.renmeno.mobile.galmenia.ui.emergency.EmergencyNumbersActivity

class EmergencyAidMenuClickHandler(
        private val activity: AppCompatActivity
) : MenuItemClickHandler {

    override fun onMenuItemClicked(menuItem: MenuItem2.MenuItemType) : Boolean {
        when (menuItem) {
            MenuItem2.MenuItemType.ACCIDENT_CHECKLIST -> activity.startActivity(
                    Intent(activity, AccidentChecklistActivity::class.java))
            MenuItem2.MenuItemType.EMERGENCY_NUMBERS -> activity.startActivity(
                    Intent(activity, EmergencyNumbersActivity::class.java))
            else -> return false
        }

        // Reached only by the two activity branches, since else returns false early.
        return true
    }
}
