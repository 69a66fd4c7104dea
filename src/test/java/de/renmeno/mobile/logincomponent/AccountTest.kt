package de.renmeno.mobile.logincomponent

import android.app.Activity
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.renmeno.coreui.ClearingEditText
import app.couchbase.DatabaseScope
import app.couchbase.SyncState
import backend.Identity
import backend.LocalBackend
import de.renmeno.mobile.galmenia.chooseEnvironment
import de.renmeno.mobile.core.CoreApiProvider
import endpoints.cssBaseUrl
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.GalmeniaApp
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import de.renmeno.mobile.galmenia.ui.splash.SplashActivity
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowActivity
import de.renmeno.mobile.galmenia.ui.settings.SettingsActivity
import de.renmeno.mobile.logincomponent.business.couchbase.PersonalDataSyncJobService
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import de.renmeno.mobile.logincomponent.SignIn.item
import de.renmeno.mobile.logincomponent.SignIn.launch
import de.renmeno.mobile.logincomponent.SignIn.settingsShowLoggedIn
import de.renmeno.mobile.logincomponent.SignIn.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Sign-in and the account (jobs 9-12) through the app's screens, against the backend replacement. */
@RunWith(AppTestRunner::class)
class AccountTest {

    private val backend = LocalBackend().start()
    private val app get() = RuntimeEnvironment.getApplication() as GalmeniaApp

    @Before
    fun startOnLocalBackend() {
        backend.chooseEnvironment()
        startProcess()
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun startProcess() = SignIn.startProcess(app)

    private fun openSettings() = SignIn.openSettings(app)

    private fun loginFromSettings() = SignIn.fromSettings(app)

    private fun requests(): List<RecordedRequest> = generateSequence { backend.takeRequest(0, TimeUnit.SECONDS) }.toList()

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /** The user's own calls carry the sign-in token and no marker headers; the card shows the member, a portal link its page. */
    @Test
    fun loginFromSettingsThenTheMembershipCardShowsTheMembersImages() {
        loginFromSettings()
        val sent = requests()
        assertTrue(sent.any { it.path == "/identity" && it.getHeader("Authorization").orEmpty().startsWith("Bearer ") })
        assertTrue(sent.any { it.path!!.startsWith("/apil/api/image/databar") && it.getHeader("Authorization") != null })
        assertTrue(sent.none { it.getHeader("AUTH_TYPE") != null || it.getHeader("ADDITIONAL_AUTH_TYPE") != null })

        val home = launch(Intent(app, HomescreenActivity::class.java))
        var row: View = views(home.window.decorView).first { it is TextView && it.isShown && it.text == home.getString(R.string.galmenia_main_list_item_clubcard) }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val membership = launch(shadowOf(home).nextStartedActivity)
        waitUntil { membership.findViewById<TextView>(R.id.uiMemberId)?.text == backend.memberCardImages().memberNumber }
        for (image in listOf(R.id.ui_databar, R.id.ui_datamatrix)) {
            assertNotNull((membership.findViewById<ImageView>(image).drawable as BitmapDrawable).bitmap)
        }
        // a member without a company: the card leaves out the company member's name line
        assertEquals(View.GONE, membership.findViewById<TextView>(R.id.uiCompanyMemberName).visibility)

        // the portal link "My user data" opens its page of the member portal
        item(membership, R.id.uiMyUserData).clickListener!!()
        val page = launch(shadowOf(membership).nextStartedActivity)
        val portal = CoreApiProvider.getInstance().configManager.getConfig().cssBaseUrl!!
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.uiWebView)).lastLoadedUrl.startsWith(portal))
    }

    /**
     * First start: the onboarding's login chooser signs in; the user-data page that follows holds
     * the member's name and number from the identity and goes on, and the flow ends on the home screen.
     */
    @Test
    fun loginFromTheOnboardingsChooserReachesTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val onboarding = shadowOf(splash).nextStartedActivityForResult
        val flow = Robolectric.buildActivity(OnboardingFlowActivity::class.java, onboarding.intent).setup().visible().get()
        fun shown(id: Int) = views(flow.window.decorView).firstOrNull { it.id == id && it.isShown }
        // goes on through the pages that go on at once until [there]
        val goOn = listOf(R.id.continueButton, R.id.notificationPermissionLaterButton, R.id.primary_action, R.id.uiOnboardingCompletedButton)
        fun goOnUntil(there: () -> Boolean) = waitUntil { there().also { if (!it) goOn.firstNotNullOfOrNull(::shown)?.performClick() } }
        val onLegalPage = { views(flow.window.decorView).any { it is TextView && it.isShown && it.text == flow.getString(R.string.galmenia_onboarding_tos_headline) } }

        goOnUntil(onLegalPage)
        // the legal page accepts the terms and privacy notice off the main thread
        shown(R.id.continueButton)!!.performClick()
        waitUntil { !onLegalPage() }
        goOnUntil { shown(R.id.onboardingLoginButton) != null }
        shown(R.id.onboardingLoginButton)!!.performClick()
        waitUntil { flow.findViewById<ClearingEditText>(R.id.adacNumberTI)?.text.toString() == backend.memberCardImages().memberNumber }
        assertEquals("Alex", flow.findViewById<ClearingEditText>(R.id.user_data_name_TI).text.toString())
        shown(R.id.uiOnboardingUserContinue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // no phone number yet: the page asks, and goes on without one
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        goOnUntil { flow.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        shadowOf(splash).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        assertEquals(HomescreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /** The sign-in is remembered: a new process is logged in without a sign-in screen, until logout. */
    @Test
    fun newProcessRestoresTheLoginSilentlyUntilLogout() {
        loginFromSettings()

        startProcess()
        val settings = openSettings()
        waitUntil { settingsShowLoggedIn(settings, true) }
        assertNull(shadowOf(settings).nextStartedActivity)

        item(settings, R.id.logoutItem).clickListener!!()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { settingsShowLoggedIn(settings, false) }

        startProcess()
        val next = openSettings()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settingsShowLoggedIn(next, false))
    }

    /** Settings' delete account: the backend deletes the user and the app logs out. */
    @Test
    fun deleteAccountDeletesTheUserAndLogsOut() {
        val settings = loginFromSettings()
        item(settings, R.id.deleteAccountItem).clickListener!!()
        val deletion = launch(shadowOf(settings).nextStartedActivity)
        deletion.findViewById<View>(R.id.uiDeleteAccountContinue).performClick()
        waitUntil { deletion.isFinishing }

        assertTrue(backend.identity().isDeleted())
        assertTrue(requests().any { it.method == "DELETE" && it.path == "/identity?callSource=5" })
        waitUntil { settingsShowLoggedIn(settings, false) }
    }

    /** A user already gone on the server: the backend refuses the deletion, the app says so and stays logged in. */
    @Test
    fun refusedDeletionIsReportedAndKeepsTheLogin() {
        val settings = loginFromSettings()
        backend.identity().delete()
        item(settings, R.id.deleteAccountItem).clickListener!!()
        val deletion = launch(shadowOf(settings).nextStartedActivity)
        deletion.findViewById<View>(R.id.uiDeleteAccountContinue).performClick()

        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(deletion.getString(R.string.login_account_delete_common_error_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(deletion.isFinishing)
        assertTrue(settingsShowLoggedIn(settings, true))
    }

    /** The app schedules the personal-data sync; after login its job reaches a session and starts the replicator. */
    @Test
    fun personalDataSyncJobReachesASessionAfterLogin() {
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service.className == PersonalDataSyncJobService::class.java.name }
        assertEquals(PersonalDataSyncJobService.createJobInfo(app).id, job.id)

        loginFromSettings()
        val states = CoreApiProvider.getInstance().couchbaseWrapper.get().observeAttachmentEvents().test()
        Robolectric.buildService(PersonalDataSyncJobService::class.java).create().get().onStartJob(null)

        val userDb = DatabaseScope.UserScope(Identity.USER_ID)
        waitUntil { states.values().any { it == SyncState.Busy(userDb) || it == SyncState.Idle(userDb) } }
        assertNotNull(backend.userDataSessions().sessionId(Identity.USER_ID))
    }
}
