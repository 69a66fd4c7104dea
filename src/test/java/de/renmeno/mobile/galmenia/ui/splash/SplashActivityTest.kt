package de.renmeno.mobile.galmenia.ui.splash

import android.app.Activity
import android.os.Looper
import de.renmeno.mobile.galmenia.AppTestRunner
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

    /**
     * The launcher at first start opens the onboarding flow; the flow's acceptance opens the home
     * screen and closes the splash, and the next start goes home directly.
     */
    @Test
    fun firstStartGoesThroughOnboardingToHome() {
        val splash = startSplash()
        val onboarding = shadowOf(splash).nextStartedActivityForResult
        assertEquals(OnboardingFlowActivity::class.java.name, onboarding.intent.component!!.className)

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
