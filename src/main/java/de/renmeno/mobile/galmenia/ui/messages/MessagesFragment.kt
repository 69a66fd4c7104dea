/*
 * Shows the service messages of one channel in a list. The channel and a standalone flag come from
 * the fragment arguments. onCreate hands the channel to the view model, and onViewCreated feeds
 * the view model's message list into the adapter. The view model is registered on the view
 * lifecycle, so it subscribes on resume and stops on pause. In standalone mode, an outdated-info
 * snackbar appears while requests are unavailable. Row button taps either move the navigation
 * listener forward or open the accident checklist screen.
 */
package de.renmeno.mobile.galmenia.ui.messages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.availability.AvailabilityState
import app.binding.MessagesFragmentBinding
import app.channel2.Channel
import app.channel2.StatusItem
import app.ext.argument
import app.ext.withArguments
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.checklist.AccidentChecklistActivity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import galmenia.flow.NavigationListener
import ui.snackbar.createOutdatedInfoSnackbar

/**
 * Fragment that displays a list of service messages.
 */
@Keep
class MessagesFragment : BaseBindingDaggerFragment<MessagesFragmentBinding>() {

    companion object {

        private const val MESSAGES_FRAGMENT_SERVICE_IDENTIFIER = "messagesFragmentServiceIdentifier"

        private const val MESSAGES_FRAGMENT_IS_STANDALONE = "messages_fragment_is_standalone"

        /**
         * The channel and standalone flag go into the arguments so they are restored with the
         * fragment; a standalone instance also observes the snackbar state.
         */
        fun newInstance(
            serviceIdentifier: Channel, isStandalone: Boolean = false
        ): Fragment = MessagesFragment().withArguments(
            MESSAGES_FRAGMENT_SERVICE_IDENTIFIER to serviceIdentifier,
            MESSAGES_FRAGMENT_IS_STANDALONE to isStandalone
        )
    }

    @Inject
    internal lateinit var messagesFragmentViewModel: MessagesFragmentViewModel

    /**
     * A caller may set this before onCreate; otherwise onCreate looks it up from the parent
     * fragment, then from the activity, and it stays null if neither implements
     * NavigationListener.
     */
    internal var serviceRequestActionsListener: NavigationListener? = null

    private val initialServiceIdentifier: Channel by argument(
        MESSAGES_FRAGMENT_SERVICE_IDENTIFIER
    )

    private val isStandalone: Boolean by argument(
        MESSAGES_FRAGMENT_IS_STANDALONE, false
    )

    /**
     * Created lazily once per fragment instance and reused when the view is recreated; each row
     * click passes its view id to buttonClicked.
     */
    private val adapter: ServicesAdapter by lazy { ServicesAdapter { buttonClicked(it) } }

    /**
     * Starts as an empty disposable so the first dispose call does nothing.
     */
    private var snackbarVisibleDisposable: Disposable = Disposables.empty()

    /**
     * Dispatches on the id of the tapped view; ids that match neither case are ignored.
     */
    private fun buttonClicked(@IdRes viewId: Int) {
        when (viewId) {
            R.id.callButton -> {
                serviceRequestActionsListener?.onNext()
            }
            R.id.uiChecklistButton -> {
                // If the fragment is no longer attached, activity is null and the tap is dropped.
                activity?.let { safeActivity ->
                    val intent = Intent(safeActivity, AccidentChecklistActivity::class.java)
                    safeActivity.startActivity(intent)
                }
            }
            else -> {
                // ignore
            }
        }
    }

    private fun setFeedFromMessages(
        messages: List<StatusItem>,
    ) {
        adapter.submitList(messages)

        // The feed is sorted newest first, so scrolling to position 0 after each update keeps the
        // newest message in view.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A listener that was set before creation is kept and not replaced.
        if (serviceRequestActionsListener == null) {
            serviceRequestActionsListener = parentFragment as? NavigationListener
                ?: activity as? NavigationListener
        }

        // This must happen before the view model subscribes on resume, because it reads this
        // identifier as a lateinit property.
        messagesFragmentViewModel.setCurrentServiceIdentifier(initialServiceIdentifier)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MessagesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the snackbar belonging to the view that is being destroyed.
        snackbarVisibleDisposable.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows an empty list until the first messages arrive.
        adapter.submitList(listOf())

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter

        messagesFragmentViewModel.messages.observe(viewLifecycleOwner) { messages ->
            setFeedFromMessages(messages)
        }

        if (isStandalone) {
            // Each new state first disposes the previous snackbar, so at most one is shown; only
            // Unavailable creates a new one, and any other state just clears it.
            messagesFragmentViewModel.snackbarState.observe(viewLifecycleOwner) { state ->
                snackbarVisibleDisposable.dispose()

                if (state is AvailabilityState.Unavailable) {
                    snackbarVisibleDisposable =
                        createOutdatedInfoSnackbar(
                            binding.container
                        )
                }
            }
        }

        // Every view gets its own lifecycle owner, so the view model gets ON_RESUME and ON_PAUSE
        // from the current view only and is not registered twice on the same one.
        viewLifecycleOwner.lifecycle.addObserver(messagesFragmentViewModel)
    }

    /**
     * Switches the channel shown; the view model resubscribes only if the new identifier differs
     * from the current one.
     */
    fun updateService(
        identifier: Channel,
    ) {
        messagesFragmentViewModel.updateServiceIdentifier(identifier)
    }
}
