package consent

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.config.CoreSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.GalmeniaApp
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import pro.piwik.sdk.Piwik

@RunWith(AppTestRunner::class)
class ConsentLayerTest {

    private val app get() = RuntimeEnvironment.getApplication() as GalmeniaApp

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startHome(): HomescreenActivity =
        Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get().also { idle() }

    /** The consent layer, while it is open. */
    private fun openLayer() = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it.isShowing }

    private fun choose(button: Int) {
        openLayer()!!.getButton(button).performClick()
        idle()
    }

    /** Clicks the home menu's entry that shows the text, as a finger would. */
    private fun clickMenuEntry(home: HomescreenActivity, text: Int) {
        val found = arrayListOf<View>()
        home.window.decorView.findViewsWithText(found, home.getString(text), View.FIND_VIEWS_WITH_TEXT)
        var entry = found.first { it.isShown }
        while (!entry.isClickable) entry = entry.parent as View
        entry.performClick()
        idle()
    }

    /** What the app's trackers handed to the analytics SDK in this process. */
    private fun trackedHits() = Piwik.getInstance(app).trackers.flatMap { it.trackedHits }

    private val crashReportsCollected get() = FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled

    /** The home screen's start asks; accepting turns analytics (a menu click is tracked) and crash reports on. */
    @Test
    fun acceptingTurnsAnalyticsAndCrashReportsOn() {
        val home = startHome()
        choose(AlertDialog.BUTTON_POSITIVE)

        assertNull(openLayer())
        assertTrue(crashReportsCollected)
        clickMenuEntry(home, R.string.galmenia_main_list_item_important_numbers)
        assertTrue(trackedHits().any { it.containsValue("important_numbers") })
    }

    /**
     * Rejecting keeps both off, and in a new process the layer does not ask again; the privacy
     * entry of the settings opens it to change the choice.
     */
    @Test
    fun rejectingKeepsThemOffAfterANewProcessUntilChangedInSettings() {
        startHome()
        choose(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(crashReportsCollected)

        // A new process over the same files: the app's start runs again and builds a new app graph.
        CoreSettings.configured.set(false)
        app.onCreate()
        val home = startHome()
        assertNull(openLayer())
        clickMenuEntry(home, R.string.galmenia_main_list_item_settings)
        assertEquals(emptyList<Map<String, String>>(), trackedHits())
        assertFalse(crashReportsCollected)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().visible().get()
        idle()
        // the entry's row, which takes the clicks
        settings.findViewById<ViewGroup>(R.id.changePrivacySettings).getChildAt(0).performClick()
        idle()
        choose(AlertDialog.BUTTON_POSITIVE)
        assertTrue(crashReportsCollected)
    }
}
