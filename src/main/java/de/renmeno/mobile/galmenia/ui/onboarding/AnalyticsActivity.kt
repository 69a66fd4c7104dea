/*
 * Shows the analytics consent step of onboarding. Both buttons mark the screen as shown, store the
 * choice through SetAnalyticsSettingsUseCase (false for decline, true for accept) and then call
 * the inherited proceed().
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import android.os.Bundle
import android.view.View
import de.renmeno.mobile.core.analytics.usecase.SetAnalyticsSettingsUseCase
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.databinding.ActivityOnboardingAnalyticsBinding
import javax.inject.Inject

class AnalyticsActivity : BaseOnboardingActivity<ActivityOnboardingAnalyticsBinding>(R.layout.activity_onboarding_analytics) {
    @Inject
    internal lateinit var setAnalyticsSettingsUseCase: SetAnalyticsSettingsUseCase

    /**
     * Decline and accept differ only in the flag passed to execute. The shown flag is set first in
     * both, before the choice is stored.
     */
    private fun declineAnalytics(view: View) {
        onboardingState.setAnalyticsShown(true)
        setAnalyticsSettingsUseCase.execute(false)
        proceed()
    }

    private fun acceptAnalytics(view: View) {
        onboardingState.setAnalyticsShown(true)
        setAnalyticsSettingsUseCase.execute(true)
        proceed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.declineButton.setOnClickListener { declineAnalytics(it) }
        binding.acceptButton.setOnClickListener { acceptAnalytics(it) }
    }
}
