/*
 * Final onboarding screen. It inflates its own binding, ends the onboarding flow from the primary
 * button and opens the impairment settings dialog from the secondary button.
 */
package onboarding3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.SpeechAndHearingLandingPageBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.impairment.ImpairmentDialogFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow

/**
 * This UI should be presented for the user if all sub onboarding
 * flows been handled.
 */
class LandingFragment : BaseBindingDaggerFragment<SpeechAndHearingLandingPageBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view returned by the base class is ignored. The screen shows the binding inflated
        // below.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container. _binding must be set before binding is read on the next line.
        _binding = SpeechAndHearingLandingPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Method references fit View.OnClickListener. The handlers ignore their view argument.
        binding.primaryAction.setOnClickListener(::onContinueClick)
        binding.secondaryAction.setOnClickListener(::onImpairmentSettingsClick)
    }

    private fun onContinueClick(view: View) {
        finishOnboardingFlow()
    }

    private fun onImpairmentSettingsClick(view: View) {
        // Shown through childFragmentManager, so the dialog is scoped to this fragment, and the
        // tag identifies it there.
        ImpairmentDialogFragment().show(
            childFragmentManager,
            "SpeachAndHearingLandingFragment::ImpairmentSettingsDialogFragment"
        )
    }

    companion object {
        fun create(): LandingFragment {
            return LandingFragment()
        }
    }
}
