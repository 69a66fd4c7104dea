package de.renmeno.mobile.logincomponent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.config.CoreSettings
import de.renmeno.coreui.GenericMaterialLayout
import de.renmeno.mobile.galmenia.AppProvider
import de.renmeno.mobile.galmenia.GalmeniaApp
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's own sign-in path, for the tests of screens that need a signed-in user. */
object SignIn {

    /** A new process as Android starts it: the provider (core graph), then the Application (app graph). */
    fun startProcess(app: GalmeniaApp) {
        Robolectric.setupContentProvider(AppProvider::class.java)
        CoreSettings.configured.set(false)
        app.onCreate()
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the activity an intent names, as the system would. */
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    fun item(activity: Activity, id: Int): GenericMaterialLayout = activity.findViewById(id)

    /** Settings shows login, or logout and delete account, as the user is logged in. */
    fun settingsShowLoggedIn(settings: Activity, loggedIn: Boolean): Boolean =
        item(settings, R.id.loginItem).isShown != loggedIn && item(settings, R.id.logoutItem).isShown == loggedIn &&
            item(settings, R.id.deleteAccountItem).isShown == loggedIn

    fun openSettings(app: GalmeniaApp): Activity = launch(Intent(app, SettingsActivity::class.java).putExtra("EXTRA_OPTION_SCREEN", "main"))

    /** Settings' login: the sign-in screen signs in (the stand-in) and the identity is fetched. */
    fun fromSettings(app: GalmeniaApp): Activity {
        val settings = openSettings(app)
        item(settings, R.id.loginItem).clickListener!!()
        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        val signIn = launch(shadowOf(settings).nextStartedActivity)
        waitUntil { signIn.isFinishing }
        assertEquals(shadowOf(signIn).resultIntent?.getSerializableExtra("arg_result_error").toString(), Activity.RESULT_OK, shadowOf(signIn).resultCode)
        waitUntil { settingsShowLoggedIn(settings, true) }
        return settings
    }
}
