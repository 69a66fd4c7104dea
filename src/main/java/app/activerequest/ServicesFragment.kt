/*
 * Shows the actions for an active request, together with a list of secondary services.
 * onViewCreated picks a NavigationListener from the target fragment, the parent fragment or the
 * activity, in that order. ActiveCaseViewModel results push the channel state into
 * SecondaryServicesViewModel, and its services list fills the secondary services view. The modify
 * button opens EditRequestDialogFragment in the grandparent fragment manager. The result comes
 * back under a fixed key: EDIT_ON_CANCEL calls onBack and EDIT_ON_MAKE_CALL calls onNext. Choosing
 * a service starts a message activity with the service as an extra.
 */
package app.activerequest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.business.model.ChannelState
import de.renmeno.mobile.galmenia.ui.messages.MapAndMessagesActivity
import de.renmeno.mobile.galmenia.ui.messages.MessagesActivity
import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView
import app.binding.FragmentServiceActionsWithSecondaryServicesBinding
import javax.inject.Inject
import app.ext.addExtras
import app.di.factories.ActiveCaseViewModel
import app.channel2.Channel
import galmenia.flow.AnalyticsTracker
import galmenia.flow.NavigationListener

internal class ServicesFragment : BaseBindingDaggerFragment<FragmentServiceActionsWithSecondaryServicesBinding>(), SecondaryServicesView.SecondaryServiceClickListener {

  @Inject
  lateinit var serviceActionsWithSecondaryServicesViewModel: SecondaryServicesViewModel

  @Inject
  lateinit var activeRequestStateViewModel: ActiveCaseViewModel

  /**
   * This stays null when none of the three candidates implements NavigationListener, and then back
   * and next requests are dropped.
   */
  private var callback: NavigationListener? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    _binding = FragmentServiceActionsWithSecondaryServicesBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onPause() {
    super.onPause()

    serviceActionsWithSecondaryServicesViewModel.onPause()
  }

  override fun onResume() {
    super.onResume()

    // Pairs with onPause above; the no-argument form is called on every resume.
    serviceActionsWithSecondaryServicesViewModel.setSelectedService()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    callback = targetFragment as? NavigationListener ?: parentFragment as? NavigationListener ?: activity as? NavigationListener

    with(binding) {
      modifyButton.setOnClickListener(::onCallClick)
      cancelEndButton.setOnClickListener(::onCloseClick)
    }

    serviceActionsWithSecondaryServicesViewModel.services.observe(viewLifecycleOwner) {
      binding.secondaryServicesView.submitItems(it)
      // The click listener is set again on every emission, after the items are submitted.
      binding.secondaryServicesView.setOnSecondaryServiceClickListener(this)
    }

    with(activeRequestStateViewModel) {
      result.observe(viewLifecycleOwner) {
        // A null result, value or state is ignored.
        it?.value?.state?.let { state -> submitRequest(state) }
      }
    }

    listenForEditResult()
  }

  private fun listenForEditResult() {
    // This uses the same manager the dialog is shown in, so its result reaches here. The listener
    // is tied to this fragment's lifecycle, and requireParentFragment throws when there is no
    // parent.
    requireParentFragment().parentFragmentManager.setFragmentResultListener(
      "de.renmeno.mobile.galmenia.ui.servicerequests.active.EditRequestDialogFragment::REQUEST_KEY",
      this
    ) { requestKey, bundle ->
      when (requestKey) {
        "de.renmeno.mobile.galmenia.ui.servicerequests.active.EditRequestDialogFragment::REQUEST_KEY" -> {
          // A missing or unknown action does nothing.
          when (bundle.getString("EDIT_ACTION")) {
            "EDIT_ON_CANCEL" -> callback?.onBack()
            "EDIT_ON_MAKE_CALL" -> callback?.onNext()
          }
        }
      }
    }
  }

  override fun onSubServiceSelected(serviceIdentifier: Channel.Composite.ReplacementVehicle) {
    // Only the Clubmobil replacement vehicle is tracked, but every subtype opens the activity.
    if (serviceIdentifier is Channel.Composite.ReplacementVehicle.Clubmobil) {
      AnalyticsTracker.trackSecondaryService(activeRequestStateViewModel.isActive)
    }

    // No intent is built or started while the fragment is detached from an activity.
    val intent = activity?.let {
      Intent(it, MapAndMessagesActivity::class.java).apply { addExtras("ServiceIdentifier" to serviceIdentifier) }
    }
    intent?.run { activity?.startActivity(this) }
  }

  override fun onServiceSelected(serviceIdentifier: Channel.Composite) {
    val intent = activity?.let { activity ->
      Intent(activity, MessagesActivity::class.java).apply { addExtras("serviceIdentifier" to serviceIdentifier) }
    }
    intent?.apply { activity?.startActivity(this) }
  }

  private fun submitRequest(state: ChannelState) {
    serviceActionsWithSecondaryServicesViewModel.setSelectedService(state)
  }

  private fun onCallClick(view: View) {
    // The dialog goes to the manager that listenForEditResult registered on, so the dialog's
    // result returns to this fragment.
    EditRequestDialogFragment().show(requireParentFragment().parentFragmentManager, null)
    ButtonTracker.trackChange()
  }

  private fun onCloseClick(view: View) {
    callback?.onBack()
    ButtonTracker.trackCancel()
  }

  companion object {

    /**
     * @return the instance of this fragment
     */
    fun newInstance(): Fragment = ServicesFragment()
  }
}
