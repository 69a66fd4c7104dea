/*
 * Runs the onboarding flow in one activity. The config from the intent is handed to the injected
 * view model once, and the activity then follows the model's state: it shows the fragment for each
 * DisplayScreen id and closes on Hidden. Closing through finish turns the last state into the
 * activity result, which OnboardingFlowContract reads as accept or decline.
 */
package de.renmeno.mobile.onboardingcomponent.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding3.ActivityOnboardingHostBinding
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.ext.makeStatusBarTranslucent
import app.ext.optionalActivityArgument
import javax.inject.Inject
import app.onboarding2.OnboardingConfig
import app.onboarding2.ScreenState
import onboarding3.FragmentNavigator
import onboarding3.OnboardingViewModel

/**
 * Hosts the onboarding screens and reports with its result whether the flow was completed.
 */
class OnboardingFlowActivity : DaggerAppCompatActivity() {

    companion object {
        /**
         * The extra key must match the one read by the config delegate below, or config resolves
         * to null and onCreate fails at the non-null assertion.
         */
        fun createIntent(context: Context, config: OnboardingConfig): Intent {
            val intent = Intent(context, OnboardingFlowActivity::class.java)
                    .putExtra("OnBoardingActivity::config", config)
            return intent
        }
    }

    @Inject
    lateinit var onboardingViewModel: OnboardingViewModel
    @Inject
    lateinit var screensInflator: FragmentNavigator

    private lateinit var binding: ActivityOnboardingHostBinding

    internal val config by optionalActivityArgument<OnboardingConfig?>("OnBoardingActivity::config")
    fun resetFlow() {
        onboardingViewModel.reset()
    }

    private val disposables = DisposableBag()

    override fun finish() {
        disposables.dispose()
        // Only a flow that reached Hidden counts as completed; a finish from any other state, such
        // as a back press mid-flow, reports RESULT_CANCELED.
        val resultCode = when(onboardingViewModel.state.value) {
            ScreenState.Hidden -> Activity.RESULT_OK
            else -> Activity.RESULT_CANCELED
        }
        setResult(resultCode)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        this.binding = ActivityOnboardingHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        disposables.add(this.makeStatusBarTranslucent().subscribe())

        // The config is submitted only on first creation, so a recreated activity does not submit
        // it again; the assertion throws when the intent carried no config.
        if (savedInstanceState == null) {
            onboardingViewModel.submitModel(config!!)
        }

        // Hidden clears the shown fragments before calling finish, and this is the path that
        // yields RESULT_OK.
        onboardingViewModel.state.observe(this) { state ->
            when (state) {
                is ScreenState.DisplayScreen -> screensInflator.showFragment(state.id)
                is ScreenState.Hidden -> { screensInflator.clearFragments(); finish() }
            }
        }
    }
}
