/*
 * Full-screen dialog fragment that shows two titled text sections taken from a hearing-impaired
 * configuration. newInstance stores that configuration in the fragment arguments, and the config
 * property reads it back under the same key. The view is inflated in onCreateView, filled in
 * onViewCreated, and closed when the icon is tapped.
 */
package onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.argument
import app.ext.withArguments
import app.onboarding2.LoginPageConfig
import app.ui.binding3.FragmentOnboardingImpairedInfoBinding
import coreui.R
import de.renmeno.base.BaseBindingInjectFragment
import onboarding.invokeIfResolved

class OnboardingImpairedInfoDialog : BaseBindingInjectFragment<FragmentOnboardingImpairedInfoBinding>() {

    /**
     * This key must stay identical to the one used in newInstance, or the configuration cannot be
     * read back from the arguments.
     */
    private val config: LoginPageConfig.HearingImpairedConfig.Enabled by argument(key = "OnboardingImpairedInfoDialog::class")

    override fun getTheme(): Int = R.style.CoreUiAppTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOnboardingImpairedInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Make a full screen dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each text view is assigned only inside its invokeIfResolved callback, so an entry that
        // does not resolve leaves that view with the text from the inflated layout.
        with(config) {
            titleOne.invokeIfResolved(requireContext()) { binding.title1.text = it }
            bodyOne.invokeIfResolved(requireContext()) { binding.description1.text = it }
            titleTwo.invokeIfResolved(requireContext()) { binding.title2.text = it }
            bodyTwo.invokeIfResolved(requireContext()) { binding.description2.text = it }
        }

        binding.icon.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(config: LoginPageConfig.HearingImpairedConfig.Enabled): OnboardingImpairedInfoDialog {
            return OnboardingImpairedInfoDialog().withArguments(
                "OnboardingImpairedInfoDialog::class" to config
            )
        }
    }
}
