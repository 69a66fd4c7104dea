/*
 * Hosts the screen for an active service request by observing the request state from the injected
 * view model and swapping child fragments in the main and actions containers to match. A map state
 * shows the mini map plus the actions fragment. A rejected state shows the messages fragment for
 * that channel. A finished or absent state shows the new-request fragment and removes the actions.
 * Separately, subscribeToActiveRequest runs a repository check and then either shows a typed error
 * dialog or, after a Do Not Disturb check, opens the service request activity. Dialogs in the
 * child manager share one tag, which back handling and the dialog callbacks use to find and
 * dismiss them.
 */
package app.activerequest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.binding.FragmentServiceRequestBinding
import app.breakdown2.BreakdownLocation2
import app.cancelrequest.CancelRequestPresenter
import app.channel2.Channel
import app.channel2.ServiceRequestWithState
import app.di.factories.ActiveCaseViewModel
import app.emergency.EmergencyNumbersHelper
import app.ext.Logger
import app.ext.applySchedulers
import app.ext.getNotificationManager
import app.ext.showAsDisposable
import app.factories.VehicleSyncManager
import app.logging.CrashReporter
import app.galmenia.NetworkFailureException
import app.galmenia.GalmeniaRepository
import app.galmenia.ServiceFailureException
import app.service.request.ServiceRequestManager
import app.update.dialog.DialogListener
import app.update.dialog.MessageDialog
import com.google.android.material.snackbar.Snackbar
import common.FeatureFlag as Optional
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.model.ChannelState
import de.renmeno.mobile.galmenia.ui.messages.MessagesFragment
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity
import dialogs.CancelConfirmDialog
import dialogs.NetworkErrorDialog
import dialogs.ServiceErrorDialog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import galmenia.flow.AnalyticsTracker
import galmenia.flow.NavigationListener
import galmenia.flow.NewServiceRequestFragment
import permissions.ActiveRequestPermissionChecker

class ActiveRequestFragment :
    BaseBindingDaggerFragment<FragmentServiceRequestBinding>(),
    NavigationListener,
    DialogListener {

    @Inject
    lateinit var activeRequestStateViewModel: ActiveCaseViewModel

    @Inject
    lateinit var garageSyncUseCase: VehicleSyncManager

    @Inject
    lateinit var navigator: ServiceRequestManager

    @Inject
    lateinit var permissionChecker: ActiveRequestPermissionChecker

    @Inject
    lateinit var phManager: GalmeniaRepository

    @Inject
    lateinit var emergencyNumbersHelper: EmergencyNumbersHelper

    @Inject
    lateinit var cancellingController: CancelRequestPresenter

    @Inject
    lateinit var serviceRequestFragmentProvider: FragmentFactory

    /**
     * Selects which analytics screen event onStart sends.
     */
    private var isCompactMode: Boolean = false


    /**
     * Starts out already disposed, so onStop can dispose it unconditionally even when
     * subscribeToActiveRequest was never called.
     */
    private var subscription: Disposable = Disposables.disposed()
    private var observerDisposable: Disposable = Disposables.empty()

    /**
     * Holds the Do Not Disturb alert so that a new alert replaces the old one and onDestroyView
     * can close it.
     */
    private var activeDialog: Disposable = Disposables.empty()

    /**
     * Handed to the cancel presenter as the callback that makes the view model refetch the request
     * state.
     */
    private val resetRequestAction: () -> Unit = { activeRequestStateViewModel.refetch() }

    /**
     * Looked up on each access, so it reflects the last executed transaction, not a commit that is
     * still pending.
     */
    private val containerFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.container)

    private val actionsFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.actions_container)

    /**
     * Called with each view model result. Changes to the actions container are collected in h and
     * committed at the end, while container swaps commit in their own transactions. A null value
     * or a null state is handled like a finished state.
     */
    private fun handleActiveRequest(f: Optional<ServiceRequestWithState>) {
        val h = childFragmentManager.beginTransaction()

        val caseState = f.value?.state

        // The toolbar is hidden whenever the state is a FinishedState or absent, and shown for
        // every other state.
        val showOnlyContainer =
            caseState is ChannelState.FinishedState || caseState == null
        binding.toolbar.isGone = showOnlyContainer

        // Rejected is matched before the general FinishedState branch, so rejected requests show
        // messages instead of the default fragment.
        when (caseState) {
            is ChannelState.ServiceChannel.WithMap -> {
                val mFragment = serviceRequestFragmentProvider.createMiniMapFragment()
                // The provider result is used only when it is the map fragment. The container is
                // replaced only if it doesn't already hold one, so repeated map states keep the
                // existing map.
                if (mFragment is ActiveRequestMapFragment && containerFragment !is ActiveRequestMapFragment) {
                    val mapTransaction = childFragmentManager.beginTransaction()
                    mapTransaction.replace(R.id.container, mFragment)
                    mapTransaction.commit()
                }

                addActionsFragment(h)
                // Every map-state update asks the presenter to show the cancel dialog for this
                // channel.
                cancellingController.showCancelDialog(caseState.channelId, resetRequestAction)
            }
            is ChannelState.FinishedState.Rejected -> showMessagesFragment(caseState, h)
            is ChannelState.FinishedState, null -> {
                ensureDefaultFragment(containerFragment)
                // The removal is queued on h, so it takes effect when h commits below.
                actionsFragment?.let { h.remove(it) }
            }
        }

        // Commits the actions-container changes queued above. For states that queued nothing, the
        // transaction is empty.
        h.commit()
    }

    /**
     * Reports the error first. Any dialog under the shared tag is then replaced by a network or
     * service error dialog. Other error types are reported but show no dialog.
     */
    private fun showErrorDialog(e: Throwable) {
        CrashReporter.report(e)

        val fm = childFragmentManager

        (fm.findFragmentByTag("DIALOG_FRAGMENT_TAG") as? DialogFragment)?.dismiss()

        val errorDialog: MessageDialog? =
            when (e) {
                is NetworkFailureException -> NetworkErrorDialog()
                is ServiceFailureException -> ServiceErrorDialog()
                else -> null
            }
        if (errorDialog != null) {
            val h = fm.beginTransaction()
            h.add(errorDialog, "DIALOG_FRAGMENT_TAG")
            // commitAllowingStateLoss lets the add succeed even after the fragment's state has
            // been saved, but the dialog may then be missing after a restore.
            h.commitAllowingStateLoss()
        }
    }


    /**
     * Replaces the container with a fresh new-request fragment unless it already holds one, so
     * repeated finished states don't recreate it.
     */
    private fun ensureDefaultFragment(fragment: Fragment?) {
        if (fragment !is NewServiceRequestFragment) {
            val customerFragment = serviceRequestFragmentProvider.createNewServiceRequestFragment()
            val h = childFragmentManager.beginTransaction()
            h.replace(R.id.container, customerFragment)
            h.commit()
        }
    }

    /**
     * The tag lookup ensures ServicesFragment is added only once. The replace is queued on the
     * caller's transaction and happens when that transaction commits.
     */
    private fun addActionsFragment(h: FragmentTransaction) {
        val af = childFragmentManager.findFragmentByTag("actionWithSecondaries")
        if (af == null) {
            h.replace(R.id.actions_container, ServicesFragment.newInstance(), "actionWithSecondaries")
        }
    }

    /**
     * A new messages fragment goes into the container only when the container holds something
     * else. An existing messages fragment is pointed at the channel through updateService instead.
     * In both cases the actions fragment is ensured and the cancel dialog requested, as in the map
     * case.
     */
    private fun showMessagesFragment(
        state: ChannelState,
        h: FragmentTransaction
    ) {
        val channelId = state.channelId
        // The provider result is used only if it is a MessagesFragment; otherwise the container is
        // left as it is.
        val messagesFragment = serviceRequestFragmentProvider.createMessagesFragment(channelId)
        if (messagesFragment is MessagesFragment) {
            when (val cf = containerFragment) {
                !is MessagesFragment -> {
                    // This container swap commits in its own transaction, separate from the
                    // caller's h.
                    val h = childFragmentManager.beginTransaction()
                    h.replace(R.id.container, messagesFragment)
                    h.commit()
                }
                else -> {
                    cf.updateService(Channel.Primary(channelId))
                }
            }
        }
        addActionsFragment(h)
        cancellingController.showCancelDialog(channelId, resetRequestAction)
    }


    companion object {
        fun create(): ActiveRequestFragment {
            return ActiveRequestFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentServiceRequestBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    /**
     * Sends one screen event per start, chosen by isCompactMode, then asks the vehicle sync to
     * refresh.
     */
    override fun onStart() {
        super.onStart()
        if (isCompactMode) {
            AnalyticsTracker.openStatus(requireActivity())
        } else {
            AnalyticsTracker.openPannenursache(requireActivity())
        }
        garageSyncUseCase.refresh()
    }

    /**
     * Disposing stops the repository callbacks from opening dialogs or activities while the
     * fragment is stopped. subscribeToActiveRequest has to be called again to resume.
     */
    override fun onStop() {
        super.onStop()
        subscription.dispose()
        observerDisposable.dispose()
    }

    /**
     * Closes the Do Not Disturb alert before the view is torn down.
     */
    override fun onDestroyView() {
        activeDialog.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view, so handleActiveRequest runs
        // only while the view exists and stops once it is destroyed.
        activeRequestStateViewModel.result.observe(viewLifecycleOwner, Observer(::handleActiveRequest))
    }

    /**
     * If the repository check succeeds, the Do Not Disturb check runs next; if it fails, the error
     * goes to showErrorDialog.
     */
    fun subscribeToActiveRequest() {
        subscription =
            phManager.checkHermesEnabled().applySchedulers().subscribe({ checkDndAndShow() }, { showErrorDialog(it) })
    }

    /**
     * When the current filter suppresses notifications, an alert lets the user open settings or
     * continue. Otherwise the activity opens directly.
     */
    private fun checkDndAndShow() {
        val context = requireContext()
        val nm = context.getNotificationManager()
        val notificationsSuppressed = isDoNotDisturbActive(nm)
        if (notificationsSuppressed) {
            showDndDialog()
        } else {
            openServiceRequestActivity()
        }
    }

    /**
     * Disposes any previous alert first, so at most one is shown. The negative button still
     * continues to the activity.
     */
    private fun showDndDialog() {
        activeDialog.dispose()
        val d =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.galmenia_do_not_disturb_dialog_title_android)
                .setMessage(getString(R.string.galmenia_do_not_disturb_dialog_message_android))
                .setPositiveButton(
                    getString(R.string.galmenia_do_not_disturb_positive_button_android)
                ) { _, _ ->
                    openDndSettings()
                }
                .setNegativeButton(
                    getString(R.string.galmenia_do_not_disturb_dialog_negative_button_android)
                ) { _, _ ->
                    openServiceRequestActivity()
                }
                .showAsDisposable()

        activeDialog = d
    }

    private fun openServiceRequestActivity() {
        // activity?. skips the start when the fragment is no longer attached, for example if a
        // dialog button fires after detach.
        activity?.apply {
            startActivity(Intent(this, ServiceRequestActivity::class.java))
        }
    }

    private fun openDndSettings() {
        // Some devices don't provide this settings screen, and startActivity then throws. The
        // catch logs the error and shows a snackbar instead.
        try {
            startActivity(Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS"))
        } catch (e: Throwable) {
            Logger.error(this, "Error showing dnd menu", e)
            Snackbar.make(
                requireView(),
                getString(R.string.galmenia_do_not_disturb_dialog_menu_show_error_android),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onBack() {
        // Shows the cancel confirmation only when no dialog holds the shared tag, so repeated back
        // presses don't stack dialogs.
        if (childFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") == null) {
            CancelConfirmDialog().show(childFragmentManager, "DIALOG_FRAGMENT_TAG")
        }
    }

    override fun onNext() {
        // Also reached from the positive button of both error dialogs.
        emergencyNumbersHelper.onServiceCountryType(BreakdownLocation2.PanneInland)
    }


    /**
     * Dismisses both the dialog under the shared tag and the dialog that reported the click, which
     * are usually the same one.
     */
    override fun onNegativeClick(dialog: DialogFragment) {
        (childFragmentManager.findFragmentByTag("DIALOG_FRAGMENT_TAG") as DialogFragment?)?.let {
            it.dismiss()
        }
        dialog?.dismiss()
    }

    override fun onPositiveClick(dialog: DialogFragment) {
        // The cancel confirmation starts cancelling through the presenter, both error dialogs
        // continue through onNext, and any other dialog just closes.
        when (dialog) {
            is CancelConfirmDialog -> cancellingController.startCancelling()
            is NetworkErrorDialog -> onNext()
            is ServiceErrorDialog -> onNext()
            else -> {}
        }
        dialog?.dismiss()
    }

}
