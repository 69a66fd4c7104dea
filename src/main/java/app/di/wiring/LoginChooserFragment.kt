/*
 * Shows the login landing page, filling its texts and visibility from a LoginPageConfig passed in
 * the arguments. Tapping login starts the injected LoginFlow and keeps the login button disabled
 * while that flow runs. The optional tracker receives start, success, failure and skip events. A
 * LoggedIn result or a tap on skip ends the onboarding flow, and skip also sets RESULT_OK on the
 * activity. One subscription field holds the running login; it is disposed before each new login
 * and when the view is destroyed.
 */
package app.di.wiring

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth.LoginState
import app.ui.binding3.FragmentLoginLandingPageBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import onboarding2.OnboardingImpairedInfoDialog
import app.ext.argument
import app.ext.withArguments
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import app.onboarding2.LoginPageConfig
import app.onboarding2.LoginRequirement
import onboarding.R
import app.provider.LoginFlow
import onboarding.resolveText
import onboarding.resolveTextOrDefault
import com.google.common.base.Optional
import app.ui.widget.setVisibleOrGone

class LoginChooserFragment : BaseBindingDaggerFragment<FragmentLoginLandingPageBinding>() {

    @Inject
    lateinit var loginScreenLauncher: LoginFlow

    @Inject
    lateinit var tracker: Optional<LoginListener>

    /**
     * The key must match the one used in create(), or the config will not be found.
     */
    private val config by argument<LoginPageConfig>("LoginChooserFragment::config")

    /**
     * Starts out already disposed, so the first dispose() calls in startLogin and onDestroyView do
     * nothing.
     */
    private var subscription: Disposable = Disposables.disposed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentLoginLandingPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val binding = binding
        with(binding.loginButton) {
            text = config.loginButtonText.resolveTextOrDefault(
                context,
                R.string.onboarding_login_login_action
            )
            setOnClickListener(::onLoginClicked)
        }
        with(binding.skipButton) {
            text = config.skipButtonText.resolveTextOrDefault(
                context,
                R.string.onboarding_login_skip_action
            )
            setOnClickListener(::onSkipClicked)
            setVisibleOrGone(config.login is LoginRequirement.Required)
        }
        with(binding.body) {
            text = config.bodyText.resolveText(context)
        }
        with(binding.impairedText) {
            text = config.hearingImpairedText.resolveTextOrDefault(
                context,
                R.string.onboarding_login_impaired_button
            )
            setVisibleOrGone(config.hearingImpaired is LoginPageConfig.HearingImpairedConfig.Enabled)
            setOnClickListener(::onHearingImpairedClicked)
        }
    }

    override fun onDestroyView() {
        // Stops a login that is still running when the view goes away. Disposing also runs the
        // doFinally step, which reads binding, so this comes before super.
        subscription.dispose()
        super.onDestroyView()
    }

    private fun onSkipClicked(view: View) {
        tracker.orNull()?.onInteractionSkipped()
        // The result is set before the flow ends so the caller sees RESULT_OK even though no login
        // took place.
        requireActivity().setResult(Activity.RESULT_OK)
        finishOnboardingFlow()
    }

    private fun onLoginClicked(view: View) {
        startLogin()
    }

    private fun onHearingImpairedClicked(view: View) {
        // The cast relies on the impaired text being visible, and so clickable, only when the
        // config is Enabled; with any other config this line would throw.
        val model = config.hearingImpaired as LoginPageConfig.HearingImpairedConfig.Enabled
        showHearingImpairedDialog(model)
    }

    private fun setInteractionEnabled(
        binding: FragmentLoginLandingPageBinding,
        enabled: Boolean
    ) {
        binding.loginButton.isEnabled = enabled
    }

    private fun startLogin() {
        // Drops any earlier flow so a second tap does not leave two subscriptions reporting
        // results and toggling the button.
        subscription.dispose()
        val flow = loginScreenLauncher.startLogin(requireActivity(), true)

        // The login button stays disabled while the login screen is running
        val dismissTracking = { _: Disposable ->
            setInteractionEnabled(binding, enabled = false)
            tracker.orNull()?.onInteractionStarted()
        }

        // Only LoggedIn and NotLoggedIn are handled; any other LoginState is ignored and leaves
        // the page as it is.
        val successTracking = { result: LoginState ->
            if (result is LoginState.LoggedIn) {
                tracker.orNull()?.onLoginSucceeded()
                finishOnboardingFlow()
            } else if (result is LoginState.NotLoggedIn) {
                tracker.orNull()?.onLoginFailed()
            }
        }

        // doOnSubscribe disables the button and reports the start. doFinally turns the button back
        // on after completion, an error or disposal, so a failed login leaves the page usable
        // again.
        subscription = flow
            .doOnSubscribe { dismissTracking(it) }
            .doFinally { setInteractionEnabled(binding, enabled = true) }
            .subscribe(successTracking)
    }

    private fun showHearingImpairedDialog(config: LoginPageConfig.HearingImpairedConfig.Enabled) {
        val dialog = OnboardingImpairedInfoDialog.newInstance(config)
        dialog.show(childFragmentManager, null)
    }

    companion object {

        fun create(config: LoginPageConfig): LoginChooserFragment {
            return LoginChooserFragment().withArguments(
                "LoginChooserFragment::config" to config,
            )
        }
    }
}
