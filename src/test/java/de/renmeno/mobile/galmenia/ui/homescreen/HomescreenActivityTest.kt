package de.renmeno.mobile.galmenia.ui.homescreen

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.emergency.EmergencyNumbersActivity
import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class HomescreenActivityTest {

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /** Clicks the row that shows the text, as a finger on the menu would. */
    private fun click(home: HomescreenActivity, text: Int) {
        var row: View = views(home.window.decorView).first { it is TextView && it.isShown && it.text == home.getString(text) }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shows(home: HomescreenActivity, text: Int) =
        views(home.window.decorView).any { it is TextView && it.isShown && it.text == home.getString(text) }

    /** Runs the main thread until the condition holds (the app resolves some states off it), at most 5 s. */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The home screen shows its menus, and their entries open their screens. */
    @Test
    fun homeMenusOpenTheirScreens() {
        val home = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        click(home, R.string.galmenia_main_list_item_important_numbers)
        assertEquals(EmergencyNumbersActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        click(home, R.string.galmenia_main_list_item_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** A new user's home screen shows the data-completion prompt once: one "Not now" (remind later) takes it away. */
    @Test
    fun oneNotNowLeavesNoPrompt() {
        val home = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get()
        idleUntil { shows(home, R.string.galmenia_user_data_completion_button_data) }

        click(home, R.string.galmenia_user_data_completion_button_data)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { !shows(home, R.string.galmenia_user_data_completion_button_data) }
        assertFalse(shows(home, R.string.galmenia_user_data_completion_button_data))
    }
}
