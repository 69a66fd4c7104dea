package de.renmeno.mobile.galmenia.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.renmeno.mobile.galmenia.AppTestRunner
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.homescreen.HomescreenActivity
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.OnboardingFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SplashActivityTest {

    private fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())

    /**
     * Runs the flow as the splash starts it: continues through its pages up to the legal page and
     * accepts the bundled terms and privacy notice there (saved off the main thread).
     */
    private fun acceptTermsIn(intent: Intent) {
        val flow = Robolectric.buildActivity(OnboardingFlowActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val onTerms = { views(flow.window.decorView).any { it is TextView && it.isShown && it.text == flow.getString(R.string.galmenia_onboarding_tos_headline) } }
        do {
            val accepting = onTerms()
            views(flow.window.decorView).first { it.id == R.id.continueButton && it.isShown }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } while (!accepting)
        val end = System.currentTimeMillis() + 5000
        while (onTerms() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The launcher at first start opens the onboarding flow; the flow's acceptance (of the terms
     * and privacy notice on its legal page) opens the home screen and closes the splash, and the
     * next start goes home directly.
     */
    @Test
    fun firstStartGoesThroughOnboardingToHome() {
        val splash = startSplash()
        val onboarding = shadowOf(splash).nextStartedActivityForResult
        assertEquals(OnboardingFlowActivity::class.java.name, onboarding.intent.component!!.className)

        acceptTermsIn(onboarding.intent)
        shadowOf(splash).receiveResult(onboarding.intent, Activity.RESULT_OK, null)
        assertEquals(HomescreenActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        val next = startSplash()
        assertEquals(HomescreenActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
        assertTrue(next.isFinishing)
    }

    /** A declined onboarding closes the splash without opening the home screen. */
    @Test
    fun declinedOnboardingClosesWithoutHome() {
        val splash = startSplash()
        val onboarding = shadowOf(splash).nextStartedActivityForResult

        shadowOf(splash).receiveResult(onboarding.intent, Activity.RESULT_CANCELED, null)
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(OnboardingFlowActivity::class.java.name), started)
        assertTrue(splash.isFinishing)
    }
}
