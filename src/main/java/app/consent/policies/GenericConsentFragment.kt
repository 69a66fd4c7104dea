/*
 * Shows one consent screen built from a LegalConfiguration passed as a navigation argument: an
 * icon, a title, an HTML body whose policy names become links, and accept and optional decline
 * buttons. Button taps go to GenericConsentViewModel. Its consentState LiveData disables both
 * buttons while a save is running and finishes the onboarding flow on success. Taps on links
 * inside the body go to CouchbaseLinkHandler, so document links open in their own viewer.
 * onCreateView inflates the binding, and all wiring happens afterwards in onViewCreated.
 */
package app.consent.policies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.consent.policies.GenericConsentViewModel.ConsentState.Error
import app.consent.policies.GenericConsentViewModel.ConsentState.Success
import app.consent.policies.GenericConsentViewModel.ConsentState.Working
import app.ext.argument
import app.ext.setImageResourceId
import app.onboarding2.DisplayableText as ConsentBody
import app.onboarding2.GenericConsent as LegalConfiguration
import app.onboarding2.GenericConsent.ConsentSelection
import app.onboarding2.LegalOptions
import app.ui.binding3.FragmentGenericConsentBinding
import darkmode.DarkModeWebViewClient
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import javax.inject.Inject
import onboarding.invokeIfResolved
import onboarding.resolveAndInvoke
import onboarding.resolveText

class GenericConsentFragment : BaseBindingDaggerFragment<FragmentGenericConsentBinding>() {

    @Inject
    lateinit var viewModel: GenericConsentViewModel

    @Inject
    lateinit var couchbaseLinkHandler: CouchbaseLinkHandler

    @Inject
    lateinit var policiesAdapter : PolicyLinkFormatter

    /**
     * Read through the argument delegate under NAV_ARG_CONSENT; every use below depends on the
     * caller having supplied it.
     */
    private val consent by argument<LegalConfiguration>(NAV_ARG_CONSENT)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentGenericConsentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.consentState.observe(viewLifecycleOwner) {
            // Both buttons stay disabled while a save is Working, so a second tap can't start
            // another save mid-way. Error re-enables them so the user can try again.
            binding.acceptButton.isEnabled = it !is Working
            binding.declineButton.isEnabled = it !is Working
            when (it) {
                is Working -> {} // Currently, we do nothing
                is Success -> finishOnboardingFlow()
                is Error -> {} // Currently, ignore errors
            }
        }
        when (val legalOptions = consent.icon) {
            is LegalOptions.Blank -> {
                // Nothing to do here
            }
            is LegalOptions.Resources -> binding.image.setImageResourceId(legalOptions.resId)
        }
        consent.title.invokeIfResolved(requireContext()) {
            binding.title.text = it
        }

        // Text bodies are wrapped in a paragraph so both kinds reach the WebView as HTML. In
        // either kind, policy names are then replaced by anchor links before the content is loaded
        // as UTF-8 HTML.
        consent.body.resolveAndInvoke(requireContext()) { type, value ->
            binding.bodyWebView.loadData(
                when (type){
                    is ConsentBody.Html -> policiesAdapter.linkPolicies(requireContext(), consent.linkedPolicy, value)
                    is ConsentBody.Text -> policiesAdapter.linkPolicies(requireContext(), consent.linkedPolicy, "<p>$value</p>")
                },
                "text/html",
                Charsets.UTF_8.name()
            )
        }

        // The dark mode colors are resolved from resource ids through ContextCompat. Every URL
        // override is forwarded to couchbaseLinkHandler, which consumes only document links, such
        // as the anchors added by PolicyLinkFormatter.
        binding.bodyWebView.webViewClient = DarkModeWebViewClient(
            darkModeColors = DarkModeWebViewClient.DarkModeColors.FromResources().toColors {
                ContextCompat.getColor(requireContext(), it)
            },
            overrideUrlLoading = { view, url -> couchbaseLinkHandler(view, url) }
        )

        val action = consent.action
        // Only an OptionalConsentFor action shows the decline button, with its own text. Any other
        // action hides it, which leaves accept as the only choice.
        when (action) {
            is ConsentSelection.OptionalConsentFor -> {
                binding.declineButton.visibility = View.VISIBLE
                binding.declineButton.text = action.declineText.resolveText(requireContext())
            }
            else -> {
                binding.declineButton.visibility = View.GONE
            }
        }

        binding.acceptButton.text = action.acceptText.resolveText(requireContext())

        // Both listeners pass the same action; the view model turns it into an accepted or revoked
        // decision for its consentId.
        binding.acceptButton.setOnClickListener {
            viewModel.acceptPolicy(action)
        }
        binding.declineButton.setOnClickListener {
            viewModel.rejectPolicy(action)
        }
    }

    companion object {
        private const val NAV_ARG_CONSENT = "GenericConsentFragment::consent"
    }
}
