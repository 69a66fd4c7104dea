/*
 * Collects the user's personal details for a service request and then either moves the request
 * flow forward or sends the request at once. A child UserDataFragment holds the form, and this
 * screen reads its data into newRequestViewModel before any navigation or sending. The flags read
 * from newRequestViewModel decide the label of the confirm button, which form variant is created
 * and where confirm leads. In the send-and-call variant, SendingController sends the request and
 * reports back through the listener methods, which start a phone call whose result ends the flow.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController

import base.ui.fragment.BindingFragment

import de.renmeno.mobile.core.resources.ResourcesRepository
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestManager
import de.renmeno.mobile.galmenia.push.PushManager
import de.renmeno.mobile.galmenia.ui.sending.SendingController
import de.renmeno.mobile.galmenia.ui.sending.SendingData
import de.renmeno.mobile.galmenia.ui.servicerequests.newflow.NewRequestViewModel
import de.renmeno.mobile.galmenia.ui.userdata.UserDataActions
import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment
import de.renmeno.mobile.galmenia.ui.userdata.UserDataViewModel
import de.renmeno.mobile.galmenia.userdata.UserDataStore
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.UserVehicleDataBinding

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class UserVehicleDataFragment : BindingFragment<UserVehicleDataBinding>(R.layout.fragment_user_vehicle_data),
    SendingController.SendingListener {

    lateinit var userDataViewModel: UserDataViewModel

    lateinit var pushManager: PushManager

    lateinit var userDataStore: UserDataStore

    /**
     * Each flag is read from newRequestViewModel only on its first use and then kept, so
     * newRequestViewModel must be assigned before onCreateView runs.
     */
    private val isGuestFlow: Boolean by lazy {
        newRequestViewModel.isGuestFlow()
    }

    private val isSendAndCall: Boolean by lazy {
        newRequestViewModel.isSendAndCall()
    }

    private val isBicycleFlow : Boolean by lazy {
        newRequestViewModel.isBicycleFlow()
    }

    lateinit var newRequestViewModel: NewRequestViewModel

    lateinit var resourcesRepository: ResourcesRepository

    lateinit var serviceRequestManager: ServiceRequestManager

    private lateinit var sendingController: SendingController

    lateinit var userDataFragment: UserDataFragment

    /**
     * Starts as an empty Disposable, so disposing it in onStop works even when nothing was
     * subscribed.
     */
    private var disposables: Disposable = Disposables.empty()

    private lateinit var callNotSupportedMessage: String

    /**
     * The form data is stored in the view model first, so every target below sees the latest
     * input. In send-and-call the whole activity finishes; otherwise the bicycle flow goes to
     * bicycle type selection and any other flow goes to vehicle confirmation.
     */
    private fun proceedToNextStep() {
        newRequestViewModel.updateUserData(userDataFragment.collectUserData())
        when {
            isSendAndCall -> requireActivity().finish()
            isBicycleFlow -> findNavController().navigate(R.id.action_user_vehicle_data_to_bicycle_type)
            else -> findNavController().navigate(R.id.action_user_vehicle_data_to_confirm_vehicle_selection)
        }
    }

    private fun attachUserDataFragment() {
        // A fragment the child manager already holds, as after recreation, is reused, so the form
        // and its state are not replaced by a new instance.
        userDataFragment = if (containsFragment(childFragmentManager, R.id.fragment_user_data)) {
            childFragmentManager.findFragmentById(R.id.fragment_user_data) as UserDataFragment
        } else {
            if (isSendAndCall) {
                UserDataFragment.newInstanceForSendAndCall(isGuestFlow)
            } else {
                UserDataFragment.newInstance(isGuestFlow)
            }
        }

        // Adding only when not yet added keeps a reused form from being added to the container a
        // second time.
        if (!userDataFragment.isAdded) {
            // Add the UserDataFragment
            val t = childFragmentManager.beginTransaction()
            t.add(R.id.fragment_user_data, userDataFragment)
            t.commit()
        }
    }

    private fun onConfirmClick(view: View) {
        confirm()
    }

    private fun updateConfirmButton(enabled: Boolean) {
        // Called only from the observer bound to viewLifecycleOwner, so the view exists whenever
        // this runs.
        val confirmButton = view?.findViewById<AppCompatButton>(R.id.confirm_button) as AppCompatButton
        confirmButton.isEnabled = enabled
    }

    /**
     * In send-and-call, confirming sends the request; navigation then waits for the call that the
     * sending callbacks start.
     */
    private fun confirm() {
        if (isSendAndCall) {
            UserDataActions.onSendAndCallConfirmed(requireActivity())
            sendRequest()
        } else {
            proceedToNextStep()
        }
    }

    /**
     * The request bundle is built after the form data is stored, so it includes the current input.
     */
    private fun sendRequest() {
        newRequestViewModel.updateUserData(userDataFragment.collectUserData())
        val request = newRequestViewModel.buildRequestBundle()
        val sendingData = SendingData(request)
        sendingController.setSendingData(sendingData)
        sendingController.send()
    }

    override fun onSendingFinished() {
    }

    /**
     * The request code 2222 must match the check in onActivityResult, which continues the flow
     * once the call returns.
     */
    override fun onCallPhoneAfterSent() {
        callPhoneNumber(this, resourcesRepository.phoneNumbers().getPhoneAfterSentRequest(), 2222)
    }

    override fun onCallAdac() {
        callPhoneNumber(this, resourcesRepository.phoneNumbers().getAdac(), 2222)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result for this request code continues the flow, whatever resultCode the call
        // returned.
        if (2222 == requestCode) {
            proceedToNextStep()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Created before any click can reach sendRequest, and this fragment is passed as the
        // listener for sending callbacks.
        sendingController = SendingController(
            findAppCompatActivity(this)!!,
            serviceRequestManager,
            pushManager,
            this
        )

        // Set the toolbar
        val mainActivity = findAppCompatActivity(this)
        // The toolbar from the binding becomes the action bar, with an up arrow that
        // onOptionsItemSelected treats as back.
        if (mainActivity != null) {
            mainActivity.setSupportActionBar(binding.toolbar)
            mainActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            mainActivity.supportActionBar!!.setTitle(R.string.galmenia_personal_details_toolbar_title)
        }
        setHasOptionsMenu(true)

        attachUserDataFragment()

        if (isSendAndCall) {
            binding.confirmButton.setText(R.string.galmenia_request_summary_button_text_send_and_call)
        }

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.confirmButton.setClipToOutline(true)

        callNotSupportedMessage =
            getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

        // The button state follows the user data view model, so confirm is enabled only when it
        // reports true.
        userDataViewModel.confirmEnabled().observe(viewLifecycleOwner, {
            updateConfirmButton(it)
        })

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow behaves like the system back button.
            item.itemId == android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The form is saved on every pause, so input survives leaving the screen.
     */
    override fun onPause() {
        userDataFragment.saveUserData()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        UserDataActions.onScreenStarted(requireActivity(), isSendAndCall)
    }

    /**
     * Stops any sending in progress when the screen is no longer visible.
     */
    override fun onStop() {
        disposables.dispose()
        sendingController.stop()
        super.onStop()
    }
}
