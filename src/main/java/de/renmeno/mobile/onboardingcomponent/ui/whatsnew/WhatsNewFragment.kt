/*
 * Shows what's-new entries built from a WhatsNewConfiguration argument and reports the outcome to
 * the parent fragment manager. onViewCreated logs warnings for missing titles, icons or
 * descriptions. It then submits a header followed by one row per item. The viewmodel's state
 * drives both buttons: they stay disabled while Loading, and once Ready either one sends that
 * state's result under REQUEST_KEY. viewmodel must be injected before onStart, which copies the
 * config version into it.
 */
package de.renmeno.mobile.onboardingcomponent.ui.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.WhatsNewBinding
import de.renmeno.base.BaseBindingDaggerFragment
import app.ext.Logger
import app.ext.argument
import app.ext.withArguments
import app.onboarding2.Confirmation
import app.onboarding2.LegalOptions
import app.onboarding2.WhatsNewConfiguration
import app.onboarding2.WhatsNewEntry.Header
import app.onboarding2.WhatsNewEntry.Item
import app.onboarding2.WhatsNewVersion as WhatsNewResult
import app.onboarding2.TrackingState as WhatsNewState
import app.tracking2.TrackingViewModel

internal class WhatsNewFragment : BaseBindingDaggerFragment<WhatsNewBinding>() {

    private val config by argument<WhatsNewConfiguration>(CONFIG_KEY)
    /**
     * Lazily created list adapter, first used in onViewCreated.
     */
    private val tracker by lazy { WhatsNewAdapter() }

    lateinit var viewmodel: TrackingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Sets the backing _binding that binding reads from afterwards.
        _binding = WhatsNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the viewmodel always holds the configured version.
        viewmodel.requestId = config.version
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateConfig()
        // A config with two items gives three rows: the header with the title, then one Item per
        // entry in order.
        val data = listOf(Header(config.title)) + config.items.map { Item(it) }
        tracker.submitList(data)
        binding.uiWhatsNewList.adapter = tracker
        // Close starts disabled until the first state arrives, while Done keeps its layout
        // default.
        binding.uiWhatsNewClose.isEnabled = false

        with(viewmodel.state) {
            observe(viewLifecycleOwner) { state ->
                binding.uiWhatsNewDone.isEnabled = state !is WhatsNewState.Loading
                binding.uiWhatsNewClose.isEnabled = state !is WhatsNewState.Loading
                // Listeners are replaced on every Ready emission, so a click always sends the
                // latest result.
                if (state is WhatsNewState.Ready) {
                    binding.uiWhatsNewDone.setOnClickListener {
                        sendResult(state.result)
                    }
                    binding.uiWhatsNewClose.setOnClickListener {
                        sendResult(state.result)
                    }
                }
            }
        }
    }

    private fun validateConfig() {
        with(config) {
            // These checks only log, so a faulty config is still shown.
            if (title == Confirmation.EmptyText) {
                Logger.warn(this@WhatsNewFragment, "Your Config $config does not appear to contain a proper title")
            }

            items.forEachIndexed { idx, item ->
                if (item.icon is LegalOptions.Blank) {
                    Logger.warn(this@WhatsNewFragment, "Item @ $idx contains no icon resoucre")
                }

                if (item.title is Confirmation.EmptyText) {
                    Logger.warn(this@WhatsNewFragment, "Item @ $idx contains no title")
                }

                if (item.description is Confirmation.EmptyText) {
                    Logger.warn(this@WhatsNewFragment, "Item @ $idx contains no description")
                }
            }
        }
    }

    private fun sendResult(result: WhatsNewResult) {
        // When hosted by WhatsNewActivity, this is the activity's supportFragmentManager, where
        // the result listener waits.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle().apply {
            putParcelable(REQUEST_DATA, result)
        })
    }

    companion object {
        private const val TAG = "de.renmeno.mobile.onboardingcomponent.ui.whatsnew.WhatsNewFragment"
        /**
         * Prefixing the keys with the class name keeps them apart from other argument and result
         * keys.
         */
        internal const val CONFIG_KEY = "$TAG:CONFIG_KEY"
        internal const val REQUEST_KEY = "$TAG:REQUEST_KEY"
        internal const val REQUEST_DATA = "$TAG:REQUEST_DATA"

        /**
         * The config is stored in the arguments bundle, which the argument delegate reads from.
         */
        fun newInstance(data: WhatsNewConfiguration) = WhatsNewFragment().withArguments(CONFIG_KEY to data)
    }
}
