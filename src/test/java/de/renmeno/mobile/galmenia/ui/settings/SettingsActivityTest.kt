/*
 * Checks that the settings screen's "Other" section opens the terms-of-use and licences pages,
 * including picking the newest stored terms version. Each test starts the home screen, taps its
 * "Other" row and builds the settings activity from the intent that tap recorded. It then taps a
 * row there and builds StaticContentWebViewActivity from the next recorded intent. The page text
 * is read from the HTML the shadowed WebView last received through loadDataWithBaseURL.
 */
package de.renmeno.mobile.galmenia.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.couchbase.DatabaseScope
import com.couchbase.lite.Blob
import de.renmeno.coreui.content.ui.StaticContentWebViewActivity
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h1000dp qualifier gives a tall screen, so the rows searched for are laid out and reported as
 * shown.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsActivityTest {

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /** Taps the row that shows the text and returns the screen it starts. */
    private fun open(activity: Activity, text: Int): Intent {
        // Compares against the resolved string and takes the first shown match; first throws
        // NoSuchElementException if no such TextView is shown.
        var row: View = views(activity.window.decorView).first { it is TextView && it.isShown && it.text == activity.getString(text) }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow records the started intent instead of launching it, and nextStartedActivity
        // returns that intent, or null if the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    private fun shownPage(intent: Intent): String {
        val page = Robolectric.buildActivity(StaticContentWebViewActivity::class.java, intent).setup().get()
        return shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
    }

    /** The home screen's "Other" settings show the bundled terms of use and the licences page. */
    @Test
    fun otherSettingsShowTermsAndLicences() {
        val home = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, open(home, R.string.galmenia_main_list_item_other)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shownPage(open(settings, R.string.galmenia_other_label_tos)).contains("The app connects you with roadside assistance."))
        assertTrue(shownPage(open(settings, R.string.galmenia_other_label_license)).contains("Material Components for Android"))
    }

    /** Terms of use stored in two versions: the settings page shows the newer version's text. */
    @Test
    fun termsOfUseShowTheNewestStoredVersion() {
        // Each version entry names its HTML attachment by number, so "2.0.0" becomes
        // "tos_2.0.0_en.html", which matches a blob key saved below.
        val version = { number: String -> mapOf("version_number" to number, "app" to "Example-Roadside", "min_supported_ver_android" to 0, "android_file" to "tos_${number}_en.html") }
        val file = { text: String -> Blob("text/html", "<p>$text</p>".toByteArray()) }
        // Saved into the shared scope before the home screen starts, with override replacing any
        // stored "tos" document, so the page sees exactly these two versions.
        CoreApiProvider.getInstance().couchbaseWrapper.get().saveDocument(DatabaseScope.SharedScope, "tos", mapOf(
            "name" to "tos", "versions" to listOf(version("1.0.0"), version("2.0.0")),
            "tos_1.0.0_en.html" to file("Terms of version one"), "tos_2.0.0_en.html" to file("Terms of version two")), override = true)

        val home = Robolectric.buildActivity(HomescreenActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, open(home, R.string.galmenia_main_list_item_other)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = shownPage(open(settings, R.string.galmenia_other_label_tos))
        // Passing the page as the message puts the HTML actually shown into the failure report.
        assertTrue(page, page.contains("Terms of version two"))
    }
}
