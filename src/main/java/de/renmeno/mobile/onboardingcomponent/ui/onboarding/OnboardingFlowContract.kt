/*
 * Adapts OnboardingFlowActivity to the Activity Result API, so launching with a config starts the
 * activity and its result code comes back as an event.
 */
package de.renmeno.mobile.onboardingcomponent.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.onboarding2.OnboardingConfig
import app.onboarding2.OnboardingEvent

class OnboardingFlowContract : ActivityResultContract<OnboardingConfig, OnboardingEvent>() {

    override fun createIntent(context: Context, config: OnboardingConfig): Intent {
        return OnboardingFlowActivity.createIntent(context, config)
    }

    /**
     * Only RESULT_OK maps to Accept; a cancel or any other code becomes Decline, and the returned
     * intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): OnboardingEvent = when (resultCode) {
        Activity.RESULT_OK -> OnboardingEvent.Accept
        else -> OnboardingEvent.Decline
    }
}
