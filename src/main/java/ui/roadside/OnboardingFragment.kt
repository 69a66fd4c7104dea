/*
 * Shows the onboarding-completed screen, whose single button ends the onboarding flow.
 * onCreateView inflates the view binding into the base class's _binding, and onViewCreated then
 * wires the button, so the binding must exist before the listener is set.
 */
package ui.roadside

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OnboardingCompletedFragmentBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow

class OnboardingFragment : BaseBindingDaggerFragment<OnboardingCompletedFragmentBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = OnboardingCompletedFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda passes this fragment to the companion helper, which calls
        // finishOnboardingFlow on it.
        binding.completedButton.setOnClickListener { clicked -> startOnboarding(this, clicked) }
    }

    companion object {
        fun newInstance() = OnboardingFragment()

        private fun startOnboarding(context: OnboardingFragment, view: View) {
            context.finishOnboardingFlow()
        }
    }
}
