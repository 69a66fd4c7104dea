/*
 * Shows the simplified legal consent screen. It passes its configuration to PolicyConfigViewModel
 * and fills the headline and body from the model's live data. Each policy name found in the body
 * becomes a link that opens that document through StaticContentLauncher. Tapping continue asks the
 * model to accept the licenses, and once the load state reaches Done the fragment ends the
 * onboarding flow. Linking runs through bindBody, then linkifyText for each policy, then
 * findOccurrences and setClickSpan for each match.
 */
package de.renmeno.mobile.onboardingcomponent.ui.termsofservice

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding3.FragmentLegalSimplifiedBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import app.ext.optionalArgument
import app.ext.withArguments
import javax.inject.Inject
import app.onboarding2.Confirmation
import app.onboarding2.LabelWithPolicies
import app.onboarding2.LegalSimplifiedConfiguration
import onboarding.StaticContentLauncher
import onboarding.resolveText
import onboarding.resolveTextOrDefault
import resources.R

class LegalSimplifiedFragment : BaseBindingDaggerFragment<FragmentLegalSimplifiedBinding>() {

    companion object {
        fun newInstance(legalSimplifiedConfiguration: LegalSimplifiedConfiguration): LegalSimplifiedFragment {
            return LegalSimplifiedFragment().withArguments(
                    "LegalSimplifiedFragment::configuration" to legalSimplifiedConfiguration
            )
        }
    }
    private val config by optionalArgument<LegalSimplifiedConfiguration?>("LegalSimplifiedFragment::configuration")

    @Inject
    lateinit var viewModel: PolicyConfigViewModel
    @Inject
    lateinit var  legalDocumentDetailsScreen: StaticContentLauncher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentLegalSimplifiedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setConfig(config)

        viewModel.headerLiveData.observe(viewLifecycleOwner) { bindHeadline(it) }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // When hosted by OnboardingFlowActivity, Done resets that flow; when hosted by
            // NotificationPermissionActivity, it closes that activity; under any other host
            // nothing happens.
            if(it == PolicyConfigViewModel.PolicyLoadState.Done)
                finishOnboardingFlow()
        }
        viewModel.footerLiveData.observe(viewLifecycleOwner) {
            // This observer and the attachments observer both write the body text, so whichever
            // emits last wins, and a later footer would replace the linked text with plain text.
            binding.body.text = it.resolveTextOrDefault(requireContext(), R.string.onboarding_legal_body)
        }
        viewModel.attachmentsLiveData.observe(viewLifecycleOwner) {
            bindBody(binding.body, it)
        }
        binding.continueButton.setOnClickListener { viewModel.acceptLicenses() }
    }

    private fun bindHeadline(confirmation: Confirmation) {
        binding.headline.text = confirmation.resolveTextOrDefault(requireContext(), R.string.onboarding_legal_headline)
    }

    private fun bindBody(textView: TextView, labelWithPolicies: LabelWithPolicies) {
        val owner = labelWithPolicies.confirmation
        val context = requireContext()
        val defaultResId = labelWithPolicies.defaultResId
        val text = owner.resolveTextOrDefault(context, defaultResId)

        var spannable = Spannable.Factory.getInstance().newSpannable(text)
        labelWithPolicies.policies.forEach { policy_ ->
            val pWithA = policy_.policy
            val attachment = policy_.foundAttachment
            // A policy whose display name does not resolve is skipped, and return@forEach only
            // moves on to the next policy.
            val toBeFound: String = pWithA.getDisplayName().resolveText(requireContext())
                    ?: return@forEach
            // Spans are set on the same spannable for every policy, so the links of all policies
            // build up in one text.
            spannable = linkifyText(spannable, toBeFound, pWithA.getDocumentIdString(), attachment) ?: spannable
        }
        textView.text = spannable
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would show but taps would not reach them.
        textView.movementMethod = LinkMovementMethod()
    }

    private fun linkifyText(spannable: Spannable, toBeFound: String, documentId: String, attachment: String?): Spannable? {
        val search_len = toBeFound.length
        // Each occurrence, overlapping ones included, gets its own span over the matched length,
        // and every span opens the same document.
        findOccurrences(spannable.toString(), toBeFound).forEach { occurrenceIndex ->
            setClickSpan(spannable, occurrenceIndex, occurrenceIndex + search_len, 0x12) {
                openLinkDocument(toBeFound, documentId, attachment)
            }
        }
        return spannable
    }

    private fun setClickSpan(spannable: Spannable, startClickSpan: Int, endClickSpan: Int, flags: Int, onClick: () -> Unit) {
        val clickSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }
        spannable.setSpan(clickSpan, startClickSpan, endClickSpan, flags)
    }

    private fun openLinkDocument(linkName: String, documentId: String, attachment: String?) {
        legalDocumentDetailsScreen.openPolicy(requireContext(), linkName, documentId, attachment)
    }

    /**
     * Returns the start index of every case-insensitive occurrence of [pattern] in [target],
     * found by checking whether each growing prefix of [target] ends with [pattern].
     */
    private fun findOccurrences(target: CharSequence, pattern: CharSequence): List<Int> {
        // Example: target "Terms and terms" with pattern "terms" (length 5). At index 4 the prefix
        // "Terms" ends with the pattern when case is ignored, giving start 4 + 1 - 5 = 0. At index
        // 14 the prefix ends with "terms", giving start 10. The result is [0, 10].
        val matchingIndices = mutableListOf<Int>()
        val pattern_len = pattern.length
        target.runningFoldIndexed("") { index, previous, c ->
            val current = previous + c
            if (current.endsWith(pattern, ignoreCase = true))
                matchingIndices.add(index + 1 - pattern_len)
            current
        }
        return matchingIndices
    }
}
