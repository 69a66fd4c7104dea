/*
 * Shows the assembled service request for review and sends it. When the view is created,
 * NewRequestViewModel builds the request bundle. That bundle is wrapped in a
 * PreliminaryServiceRequest, which both fills RequestSummaryViewModel and prepares a
 * SendingController. The summary entries it then emits become list rows, and each row's edit
 * button jumps back to the matching flow step. Confirm opens a call or sending screen and starts
 * sending. The controller reports back through SendingListener callbacks, which either finish the
 * activity or dial a number first, and phone calls started here return through onActivityResult,
 * which finishes the activity.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import base.ui.screens.LayoutFragment
import base.ui.utils.calls.callPhoneNumber
import com.google.android.material.appbar.MaterialToolbar
import de.renmeno.mobile.core.resources.ResourcesRepository
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestManager
import de.renmeno.mobile.galmenia.business.vm.summary.RequestSummaryViewModel
import de.renmeno.mobile.galmenia.business.vm.summary.SummaryEntry
import de.renmeno.mobile.galmenia.business.vm.summary.SummaryItemData
import de.renmeno.mobile.galmenia.business.vm.summary.SummarySection
import de.renmeno.mobile.galmenia.push.PushManager
import de.renmeno.mobile.galmenia.ui.call.CallScreens
import de.renmeno.mobile.galmenia.ui.sending.PreliminaryServiceRequest
import de.renmeno.mobile.galmenia.ui.sending.SendingController
import de.renmeno.mobile.galmenia.ui.servicerequests.asAppCompatActivity
import de.renmeno.mobile.galmenia.ui.servicerequests.startPhoneCall
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.PhItemSummaryBinding
import de.renmeno.utils.typedviewholder.BindingHolderFactory
import de.renmeno.utils.typedviewholder.TypedViewHolderAdapter

class RequestSummaryFragment : LayoutFragment(R.layout.ph_fragment_request_summary_new), SendingController.SendingListener {

    /**
     * Assigned in onViewCreated in the same pass that attaches the confirm listener, and
     * onCallClicked relies on that through its !! dereference.
     */
    private var sendingController: SendingController? = null

    /**
     * Set when the user asked for a call; onRequestSent reads it to dial a number after sending
     * instead of just finishing.
     */
    private var callInitiated = false

    lateinit var requestSummaryViewModel: RequestSummaryViewModel

    lateinit var newRequestViewModel: NewRequestViewModel

    lateinit var serviceRequestManager: ServiceRequestManager

    lateinit var pushManager: PushManager

    lateinit var resourcesRepository: ResourcesRepository

    private lateinit var adapter: TypedViewHolderAdapter<SummaryItemData>

    /**
     * A single factory renders every SummaryItemData as a ph_item_summary row. It copies title,
     * value, hint, warning and icon, and wires the edit action to the entry's section.
     */
    private fun createAdapter(): TypedViewHolderAdapter<SummaryItemData> {
        return TypedViewHolderAdapter.Builder<SummaryItemData>().also {
            it.addFactory(
                BindingHolderFactory(SummaryItemData::class, PhItemSummaryBinding::class, { item ->
                    binding.run {
                        setTitle(item.title)
                        setValue(item.value)
                        setHint(item.hint)
                        setWarning(item.warning)
                        setIcon(item.icon)
                        setOnEditClick {
                            navigateToSection(item.section)
                        }
                    }
                }, R.layout.ph_item_summary)
            )
        }.build()
    }

    private fun getNotSupportedErrorMessage() =
            getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

    private fun onCallClicked() {
        // A missing option counts as no call. With no selected option, or with isCallRequested
        // false, the sending screen opens and callInitiated stays false. Sending starts in every
        // case.
        val callOption = sendingController!!.callState.selectedOption
        if (callOption != null && callOption.isCallRequested) {
            callInitiated = true
            activity?.let { CallScreens.openCallScreen(it) }
        } else {
            activity?.let { CallScreens.openSendingScreen(it) }
        }
        sendingController?.startSending()
    }

    private fun navigateToSection(section: SummarySection) {
        // As a when expression this must cover every SummarySection. DATE_AND_TIME and COMMENT
        // both lead to the details step.
        val directions = when (section) {
            SummarySection.LOCATION -> RequestSummaryFragmentDirections.actionSummaryToLocation()
            SummarySection.USER_DATA -> RequestSummaryFragmentDirections.actionSummaryToUserData()
            SummarySection.VEHICLE -> RequestSummaryFragmentDirections.actionSummaryToVehicle()
            SummarySection.DATE_AND_TIME -> RequestSummaryFragmentDirections.actionSummaryToDetails()
            SummarySection.REQUEST_TYPE -> RequestSummaryFragmentDirections.actionSummaryToRequestType()
            SummarySection.COMMENT -> RequestSummaryFragmentDirections.actionSummaryToDetails()
            SummarySection.BICYCLE -> RequestSummaryFragmentDirections.actionSummaryToBicycle()
        }
        findNavController().navigate(directions)
    }

    private fun onConfirmClicked(view: View) {
        onCallClicked()
    }

    private fun onSummaryItemsChanged(view: View, items: List<SummaryEntry>?) {
        // A null list clears the rows, and each entry is turned into row data using the view's
        // context.
        adapter.setItems((items?.map { summaryEntry ->
            summaryEntry.toItemData(view.context)
        } ?: emptyList()))
    }

    override fun onRequestSent() {
        // With a call requested, the follow-up number is dialed and the activity finishes later in
        // onActivityResult; otherwise it finishes right away.
        if (callInitiated) {
            startPhoneCall(this, resourcesRepository.phoneNumbers().phoneAfterSentRequest, REQUEST_CODE_PHONE_CALL, getNotSupportedErrorMessage())
        } else {
            requireActivity().finish()
        }
    }

    override fun onSendingFinished() {
        requireActivity().finish()
    }

    override fun onCallHotlineRequested() {
        // Skipped when the fragment is detached. The hotline number comes from the resources
        // repository and uses the same phone-call request code.
        activity?.let {
            callPhoneNumber(
                activity = it,
                phoneNumber = resourcesRepository.phoneNumbers().adac,
                requestCode = REQUEST_CODE_PHONE_CALL,
                unsupportedErrorMessage = getNotSupportedErrorMessage()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result for the phone-call request code closes the flow, whatever the result code is,
        // and other request codes are ignored.
        if (activity != null && requestCode == REQUEST_CODE_PHONE_CALL) {
            requireActivity().finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confirmButton = requireView().findViewById<Button>(R.id.uiConfirmButton)
        confirmButton.setOnClickListener(::onConfirmClicked)

        val appCompatActivity = asAppCompatActivity()
        if (appCompatActivity != null) {

            // The toolbar is looked up among the activity's views, not the fragment's.
            appCompatActivity.setSupportActionBar(appCompatActivity.findViewById<MaterialToolbar>(R.id.uiToolbar))

            // Bind hierarchical navigation to the action bar back button
            appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        setHasOptionsMenu(true)
        adapter = createAdapter()
        requireView().findViewById<RecyclerView>(R.id.uiRecyclerView).adapter = adapter
        // Observing with viewLifecycleOwner ties updates to this view, so they stop once it is
        // destroyed.
        requestSummaryViewModel.summaryEntries().observe(viewLifecycleOwner) { summaryItems -> this.onSummaryItemsChanged(view, summaryItems) }

        // This runs on each view creation, so coming back from an edit step rebuilds the summary
        // and the sending controller from the current flow data.
        val serviceRequestBundle = newRequestViewModel.createRequestBundle()
        val preliminaryServiceRequest = PreliminaryServiceRequest(serviceRequestBundle)
        requestSummaryViewModel.setRequestData(
            requestType = preliminaryServiceRequest.requestType,
            requestDetails = preliminaryServiceRequest.requestDetails,
            legalNoticeText = preliminaryServiceRequest.legalNoticeText,
            confidentialContent = preliminaryServiceRequest.confidentialContent,
            addressData = preliminaryServiceRequest.addressData,
            accidentData = preliminaryServiceRequest.accidentData,
            breakdownData = preliminaryServiceRequest.breakdownData,
            optionsData = preliminaryServiceRequest.optionsData,
            userData = preliminaryServiceRequest.userData
        )

        val supportedAppCompatActivity = (activity as AppCompatActivity)
        sendingController = SendingController(
            supportedAppCompatActivity,
            serviceRequestManager,
            pushManager,
            this
        ).apply {
            // The controller is prepared with the same PreliminaryServiceRequest instance that
            // fills the summary.
            prepare(preliminaryServiceRequest)
        }
    }

    companion object {
        /**
         * Used for both the follow-up call and the hotline call, so onActivityResult recognises
         * either one.
         */
        private const val REQUEST_CODE_PHONE_CALL = 2223
    }
}
