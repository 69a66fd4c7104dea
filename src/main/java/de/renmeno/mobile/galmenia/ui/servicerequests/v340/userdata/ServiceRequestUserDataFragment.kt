/*
 * Collects the user's personal details through a child UserDataFragment. When the user continues,
 * the screen either moves on or, in the standalone flow, sends a breakdown request. To send, it
 * turns the ServiceRequestViewModel state into a bundle and passes a BreakdownRequestBuilder built
 * from it to a ServiceRequestSender. That sender reports back through the ServiceRequestListener
 * callbacks. Those callbacks either leave the screen or show a call dialog, and when that dialog's
 * activity returns, resultLauncher leaves the screen. The button's enabled state, visibility and
 * text follow the activity-scoped ProfileEditViewModel.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.userdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.ServiceRequestUserDataBinding
import app.injection.EmergencyNumbersRepository
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment
import app.ext.appCompatActivity
import galmenia.flow.ServiceRequestViewModel
import fragments.DialogLauncher
import fragments.containsFragment
import javax.inject.Provider
import javax.inject.Inject
import app.personaldetails.PersonalDetailsNavigator
import app.personaldetails.ProfileEditViewModel
import app.push.PushReceiverManager
import app.damage.tracking.BreakdownRequestBuilder
import app.damage.tracking.SendingController
import app.damage.tracking.SendingDialogFragment
import app.damage.tracking.ServiceRequestSender
import app.service.request.ServiceRequestManager
import app.user.UserDataRepository
import app.ui.widget.setVisibleOrGone

class ServiceRequestUserDataFragment : BaseBindingDaggerFragment<ServiceRequestUserDataBinding>(), ServiceRequestSender.ServiceRequestListener {

    @Inject
    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    @Inject
    lateinit var tracking: UserDataRepository

    @Inject
    lateinit var resourcesRepository: EmergencyNumbersRepository

    @Inject
    lateinit var pushManager: PushReceiverManager

    @Inject
    lateinit var serviceRequestManager: ServiceRequestManager

    @Inject
    lateinit var dialogProvider: Provider<SendingDialogFragment>

    @Inject
    lateinit var service: SendingController

    /**
     * Created in onCreateView with this fragment as its listener, and disposed in onStop.
     */
    private lateinit var sender: ServiceRequestSender

    /**
     * Assigned in setUpUserDataFragment during onCreateView, so onPause, sendRequest and
     * finishOrNavigate must not run before the view is created.
     */
    private lateinit var userDataFragment: UserDataFragment

    private lateinit var callNotSupportedMessage: String

    // ViewModel shared with the hosting activity
    private val sharedViewModel: ProfileEditViewModel by lazy {
        ViewModelProvider(requireActivity(), vmFactory).get(ProfileEditViewModel::class.java)
    }

    /**
     * Called first in sendRequest, so both parcels are already null when toBundle is called for
     * the outgoing request.
     */
    private fun resetViewModel() {
        serviceRequestViewModel.apply {
            additionalInfoParcel = null
            selectedTimeParcel = null
        }
    }

    /**
     * Finishes the activity in the standalone flow, otherwise continues with the request flow
     * on the additional info screen.
     */
    private fun finishOrNavigate() {
        // The request model is rebuilt from the child form on every exit, so the next screen or
        // the finishing activity sees the latest edits.
        serviceRequestViewModel.userData = userDataFragment.buildRequestModel()
        if (isStandaloneFlow) {
            requireActivity().finish()
        } else {
            with(findNavController()) {
                navigate(UserDataNavigation.toAdditionalInfo())
            }
        }
    }

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the fragment is started. The callback ignores the result, so even a cancelled call
     * leads to finishOrNavigate.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishOrNavigate()
    }

    private fun setUpUserDataFragment() {

        // After recreation the child fragment manager may already hold the restored form, and
        // reusing it avoids a second instance with lost input.
        userDataFragment = if (childFragmentManager.containsFragment(R.id.fragment_user_data)) {
            // reuse the fragment already attached to the container
            childFragmentManager.findFragmentById(R.id.fragment_user_data) as UserDataFragment
        } else {
            if (isStandaloneFlow) {
                UserDataFragment.createAccident(isGuidedFlow)
            } else {
                UserDataFragment.createRequest(isGuidedFlow)
            }

        }
        // Only a newly created fragment is added. A reused one is already attached, and adding it
        // again would throw.
        if (!userDataFragment.isAdded) childFragmentManager.beginTransaction().add(R.id.fragment_user_data, userDataFragment).commit()

    }

    /**
     * Evaluated once on first access, so later changes to the view model do not switch the flow
     * for this fragment instance.
     */
    private val isStandaloneFlow: Boolean by lazy { serviceRequestViewModel.isAccidentFlow() }

    /**
     * A null LiveData value counts as false, so until the impaired-user value arrives, callbacks
     * take the call-dialog path.
     */
    private val isSendReady: Boolean get() = sharedViewModel.getImpairedUser().value ?: false

    /**
     * Returns [true] for the guided service request flow and [false] for
     * the non-guided request flow
     */
    private val isGuidedFlow: Boolean by lazy { serviceRequestViewModel.isAccidentLocationValid() }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = ServiceRequestUserDataBinding.inflate(inflater, container, false)

        // The non-null assertion throws if the host is not an AppCompatActivity.
        sender = ServiceRequestSender(appCompatActivity()!!, serviceRequestManager, dialogProvider, pushManager, this, service)

        appCompatActivity()?.let { hostActivity ->
            hostActivity.setSupportActionBar(binding.toolbar)
            hostActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            hostActivity.supportActionBar!!.setTitle(R.string.galmenia_personal_details_toolbar_title)
        }

        setUpUserDataFragment()
        with(binding) {
            continueButton.setOnClickListener { onContinuePressed() }
            continueButton.clipToOutline = true
        }


        callNotSupportedMessage = getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

        sharedViewModel.fetchUserData()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a null
        // value would throw at the assertion.
        sharedViewModel.editedState.observe(viewLifecycleOwner, Observer {
            binding.continueButton.isEnabled = it!!
        })
        // The text changes only in the standalone flow. For example, with isSendReady true the
        // button reads "send request", and with false it reads "send and call".
        sharedViewModel.getDataLoaded().observe(viewLifecycleOwner, Observer {
            with(binding) {
                continueButton.setVisibleOrGone(it!!)
                if (isStandaloneFlow)
                    if (isSendReady)
                        continueButton.setText(R.string.galmenia_request_summary_button_text_send_request)
                    else
                        continueButton.setText(R.string.galmenia_request_summary_button_text_send_and_call)
            }
        })

        return binding.root
    }

    override fun onPause() {

        // Saves the child form's input before the fragment pauses, so edits survive leaving the
        // screen.
        userDataFragment.saveUserData()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        PersonalDetailsNavigator.showScreen(requireActivity(), isStandaloneFlow)
    }

    private fun onContinuePressed() {

        // Only the standalone flow tracks the call and sends a request. The other flow just stores
        // the user data and navigates.
        if (isStandaloneFlow) {
            PersonalDetailsNavigator.trackAccidentCall(requireActivity())
            // standalone flow
            sendRequest()
        } else {
            finishOrNavigate()
        }
    }

    /**
     * The order matters: the parcels are cleared and the user data refreshed before toBundle, so
     * the builder sees the final state.
     */
    private fun sendRequest() {
        resetViewModel()
        serviceRequestViewModel.userData = userDataFragment.buildRequestModel()

        val bundle = serviceRequestViewModel.toBundle()

        val requestBuilder = BreakdownRequestBuilder(bundle)

        sender.prefilledBuilder = requestBuilder

        sender.send()
    }

    // MARK: ServiceRequestListener

    override fun onComplete() {
        // After a successful send, the phoneAfterSentRequest number is offered when isSendReady is
        // false. When the call activity returns, resultLauncher calls finishOrNavigate.
        if (isSendReady)
            finishOrNavigate()
        else
            DialogLauncher.showCallDialog(this, resultLauncher, resourcesRepository.getEmergencyNumbers().phoneAfterSentRequest)
    }

    /**
     * Takes the same path as onComplete but offers a different emergency number from the
     * repository.
     */
    override fun onDismissed() {

        if (isSendReady)
            finishOrNavigate()
        else
            DialogLauncher.showCallDialog(this, resultLauncher, resourcesRepository.getEmergencyNumbers().adac)

    }

    override fun onCancelled() {
        // Nothing to do here
    }

    override fun onStop() {
        // Disposed on every stop, while a new sender is only created in onCreateView.
        sender.dispose()
        super.onStop()
    }

    companion object
}
