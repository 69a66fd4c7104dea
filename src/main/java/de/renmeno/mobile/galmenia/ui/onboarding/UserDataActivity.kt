/*
 * Hosts UserDataFragment for the user-data onboarding step and decides where to go next. Continue
 * acts only when UserDataViewModel.validate() passes. The fragment then saves its data, the user
 * data is marked complete, and the step is set to COMPLETED or VEHICLES according to the extra
 * passed from IntroActivity. The matching activity is started afterwards.
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import common.ui.support.extensions.addFragment
import common.ui.support.extensions.extraBoolean
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.onboarding.model.OnboardingStep
import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment
import de.renmeno.mobile.galmenia.ui.userdata.UserDataViewModel
import javax.inject.Inject

class UserDataActivity : BaseOnboardingActivity<ViewDataBinding>(R.layout.activity_onboarding_user_data) {
    @Inject
    internal lateinit var userDataViewModel: UserDataViewModel
    /**
     * Defaults to false when the extra is absent, so the vehicles screen follows unless the caller
     * asked to skip it.
     */
    private val extraSkipVehicle by extraBoolean("EXRTA_SKIP_VEHICLES_SCREEN", false)
    /**
     * Assigned in onCreate through addFragment, and saveAndContinue relies on it being set.
     */
    private lateinit var userDataFragment: UserDataFragment

    private fun saveAndContinue() {
        if (userDataViewModel.validate()) {
            userDataFragment.saveUserData()
            onboardingState.markUserDataCompleted()

            if (extraSkipVehicle) {
                onboardingState.setStep(OnboardingStep.COMPLETED)
                startActivity(Intent(this@UserDataActivity, OnboardingCompletedActivity::class.java))
            } else {
                onboardingState.setStep(OnboardingStep.VEHICLES)
                startActivity(Intent(this@UserDataActivity, VehiclesDataActivity::class.java))
            }
            // Analytics runs after the next activity is started and reads the data back from the
            // fragment after saveUserData.
            OnboardingAnalytics.trackUserDataSubmitted(userDataFragment.getUserData())
        }
    }

    private fun onSkipClicked(view: View) {
        onSkipClicked()
    }

    private fun onContinueClicked(view: View) {
        saveAndContinue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.skipButton).setOnClickListener { onSkipClicked(it) }
        findViewById<Button>(R.id.uiOnboardingUserContinue).setOnClickListener { onContinueClicked(it) }

        supportFragmentManager.beginTransaction().run {
            userDataFragment = addFragment(this, R.id.userFragmentContainer, UserDataFragmentFactory)
            j()
        }

        OnboardingAnalytics.trackUserDataScreen()
    }
}
