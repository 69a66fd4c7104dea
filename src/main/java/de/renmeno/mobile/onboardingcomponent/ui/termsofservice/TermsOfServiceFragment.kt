/*
 * Shows the terms-of-service screen. It passes the configuration from its arguments to
 * TermsOfServiceViewModel and renders the headline, the body and a confirmation label whose policy
 * names become tappable links. The continue button is enabled only while the checkbox is checked.
 * Tapping continue asks the view model to accept the policies, and the onboarding flow finishes
 * once the state reaches Done. Link taps open the matching policy through StaticContentLauncher,
 * passing the policy id and any attachment id.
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
import app.ext.argument
import app.ext.withArguments
import app.onboarding2.Confirmation
import app.onboarding2.LabelWithPolicies
import app.onboarding2.TermsOfServiceConfiguration
import app.ui.binding3.TermsOfServiceBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import javax.inject.Inject
import onboarding.StaticContentLauncher
import onboarding.resolveText
import onboarding.resolveTextOrDefault
import resources.R

class TermsOfServiceFragment : BaseBindingDaggerFragment<TermsOfServiceBinding>() {

    @Inject
    lateinit var viewModel: TermsOfServiceViewModel

    @Inject
    lateinit var legalDocumentDetailsScreen: StaticContentLauncher

    private val config: TermsOfServiceConfiguration by argument(KEY_CONFIGURATION)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = TermsOfServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushing the config here feeds every mapped LiveData observed below; without it they
        // never emit, and acceptLicenses reports Error.
        viewModel.setConfig(config)
        viewModel.headerLiveData.observe(viewLifecycleOwner) { renderHeadline(it) }
        // Only Done triggers a reaction; Working and Error leave the screen as it is.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                TermsOfServiceViewModel.TermsLoadState.Done -> {
                    finishOnboardingFlow()
                }
                else -> {
                }
            }
        }
        viewModel.footerLiveData.observe(viewLifecycleOwner) {
            binding.body.text = it.resolveTextOrDefault(
                requireContext(), R.string.onboarding_legal_agreements_body
            )
        }
        viewModel.attachmentsLiveData.observe(viewLifecycleOwner) {
            renderAcceptedLabel(binding.acceptedLabel, it)
        }
        // Syncs the button with the checkbox's current state, since the listener only fires on
        // later changes.
        binding.continueButton.isEnabled = binding.accepted.isChecked
        binding.accepted.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }
        binding.continueButton.setOnClickListener { viewModel.acceptLicenses() }
    }

    private fun renderHeadline(headline: Confirmation) {
        binding.headline.text = headline.resolveTextOrDefault(
            requireContext(), R.string.onboarding_legal_agreements_headline
        )
    }

    private fun renderAcceptedLabel(view: TextView, label: LabelWithPolicies) {
        val spannable = Spannable.Factory.getInstance().newSpannable(
            label.confirmation.resolveTextOrDefault(requireContext(), label.defaultResId)
        )
        // Folds over the policy entries and links every occurrence of each policy's display name
        // in the text; an entry whose display name resolves to null leaves the text unchanged.
        val result = label.policies.fold(spannable) { text, (policy, foundAttachment) ->
            with(policy.getDisplayName().resolveText(requireContext())) {
                if (this != null) {
                    text.linkifyText(this, policy.getDocumentIdString(), foundAttachment)
                } else {
                    text
                }
            }
        }
        view.text = result
        // A ClickableSpan receives taps only when the TextView uses a LinkMovementMethod.
        view.movementMethod = LinkMovementMethod()
    }

    private fun Spannable.linkifyText(
        attachedText: String,
        policyId: String,
        attachmentId: String?
    ): Spannable {
        val length = attachedText.length
        // Each start index plus the name length gives the exclusive end of one clickable span; for
        // example, a match at 10 for a 5-character name covers 10 to 15.
        findAllOccurrences(toString(), attachedText).forEach { start ->
            setClickSpan(start, start + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) {
                openLegalDocument(attachedText, policyId, attachmentId)
            }
        }
        return this
    }

    private fun Spannable.setClickSpan(
        start: Int, endExcl: Int, flags: Int, action: () -> Unit
    ) {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }
        }, start, endExcl, flags)
    }

    private fun openLegalDocument(attachedText: String, policyId: String, attachmentId: String?) {
        legalDocumentDetailsScreen.openPolicy(requireContext(), attachedText, policyId, attachmentId)
    }

    /**
     * Returns the start index of every case-insensitive match by growing a prefix one character at
     * a time and checking whether it ends with the search text. Overlapping matches count, so
     * searching "aa" in "aaa" yields 0 and 1. For "Terms and terms" and "terms", matches end at
     * indices 4 and 14, which gives starts 0 and 10.
     */
    private fun findAllOccurrences(
        thisCs: CharSequence, toBeFound: CharSequence
    ): List<Int> {
        val list = mutableListOf<Int>()

        var str = ""
        val nextList = ArrayList<String>(thisCs.length + 1)
        nextList.add("")
        val lastIndex = thisCs.length - 1
        for (index in 0..lastIndex) {
            str += thisCs[index]
            if (str.endsWith(toBeFound, true)) {
                list.add(index + 1 - toBeFound.length)
            }
            nextList.add(str)
        }
        return list
    }

    companion object {

        /**
         * provided argument must be of type [TermsOfServiceConfiguration]
         */
        const val KEY_CONFIGURATION = "TermsOfServiceFragment::configuration"

        /**
         * Stores the configuration under KEY_CONFIGURATION, where the config delegate reads it
         * back.
         */
        fun newInstance(termsOfServiceConfiguration: TermsOfServiceConfiguration) =
            TermsOfServiceFragment().withArguments(
                KEY_CONFIGURATION to termsOfServiceConfiguration
            )
    }
}
