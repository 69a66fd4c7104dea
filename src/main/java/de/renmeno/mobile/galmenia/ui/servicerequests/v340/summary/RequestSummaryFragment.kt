/*
 * Shows the collected service-request data as a list and sends the request once the user confirms.
 * In onViewCreated it builds a BreakdownRequestBuilder from the flow's view model, passes it to
 * the summary view model for display and gives it to a ServiceRequestSender, which reports back
 * through this fragment's listener methods. While the fragment is resumed and a location
 * permission is granted, a compass sensor keeps currentLocation up to date. On confirm, that
 * snapshot goes to recheckLocation, which either sends the request or asks through
 * LocationChangedFragment whether to send anyway or choose the location again.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.summary

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.ServiceRequestActivity
import app.binding.RequestSummaryBinding
import fragments.DialogLauncher
import app.damage.tracking.BreakdownRequestBuilder
import app.damage.tracking.SendingController
import app.damage.tracking.SendingDialogFragment
import app.damage.tracking.ServiceRequestSender
import app.ext.Logger
import app.ext.isPermissionGranted
import app.help.HelpNavigation
import app.injection.EmergencyNumbersRepository
import app.push.PushReceiverManager
import app.service.request.ServiceRequestManager
import app.ext.appCompatActivity
import geo.CompassReading
import geo.CompassSensor
import geo.OrientationListener
import javax.inject.Provider
import galmenia.flow.ServiceRequestViewModel
import summary.RequestSummaryViewModel
import summary.SummaryAdapter
import summary.SummaryType
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RequestSummaryFragment : BaseBindingDaggerFragment<RequestSummaryBinding>(),
    ServiceRequestSender.ServiceRequestListener,
    OrientationListener,
    CancelRequestDialogFragment.CancelRequestListener {

    /**
     * These dependencies are lateinit, so reading any of them before injection throws
     * UninitializedPropertyAccessException; onViewCreated reads several of them.
     */
    @Inject
    lateinit var service: SendingController

    @Inject
    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    @Inject
    lateinit var requestSummaryViewModel: RequestSummaryViewModel

    @Inject
    lateinit var serviceRequestManager: ServiceRequestManager

    @Inject
    lateinit var pushManager: PushReceiverManager

    @Inject
    lateinit var resourcesRepository: EmergencyNumbersRepository

    @Inject
    lateinit var dialogProvider: Provider<SendingDialogFragment>

    /**
     * Assigned in onViewCreated; sendRequest dereferences it with !!, so sending must not happen
     * before the view has been created.
     */
    private var requestController: ServiceRequestSender? = null

    /**
     * Created on the first resume that has a location permission, and reused after that;
     * currentLocation stays null until the first reading arrives.
     */
    private var locationTracker: CompassSensor? = null
    private var currentLocation: Location? = null

    private val getCallNotSupportedMessage
        get() = getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

    /**
     * Holds the running location recheck; each confirm tap cancels the previous job, so at most
     * one check runs at a time.
     */
    private var locationJob: Job? = null

    /**
     * Tapping a summary row passes its SummaryType to navigateToSection.
     */
    private val summaryAdapter: SummaryAdapter by lazy {
        SummaryAdapter { navigateToSection(it) }
    }

    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the fragment is created. This result is only logged, since the request has
     * already been sent by then.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        Logger.log(this, "POST_NOTIFICATIONS permission granted after sending request: $isGranted")
    }
    /**
     * Finishes the host activity whatever result the launched activity returns.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requireActivity().finish()
    }

    override fun onCancelled() {
        requireActivity().finish()
    }

    override fun onCancelConfirmed() {
        requireActivity().finish()
    }

    private fun onCancelClicked() {
        showCancelDialog()
    }

    /**
     * Set when the flow asked to open the phone app, so that onComplete shows the follow-up call
     * dialog instead of finishing directly.
     */
    private var phoneCallRequested = false

    /**
     * Opens the primary or secondary help navigation depending on the flow's openPhoneApp flag,
     * then starts sending through the prefilled builder set in onViewCreated.
     */
    private fun sendRequest() {
        if (requestController!!.prefilledBuilder.flowCallback.openPhoneApp) {
            phoneCallRequested = true
            activity?.let { HelpNavigation.openPrimary(it) }
        } else {
            activity?.let { HelpNavigation.openSecondary(it) }
        }

        requestController?.send()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The value returned by the base call is not used; the returned view comes from the newly
        // inflated binding stored in _binding.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RequestSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // The sensor runs only while the fragment is in the foreground; onResume starts it again.
        super.onPause()
        stopLocationTracking()
    }

    override fun onResume() {
        super.onResume()
        // Tracking starts only if a location permission is already granted; no permission is
        // requested here.
        checkLocationPermissions {
            startLocationTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            // The location is captured at tap time, so sensor updates that arrive during the check
            // do not change what gets compared.
            val location = currentLocation
            // The button is re-enabled only when a changed location is reported; on the direct
            // send path it stays disabled.
            binding.confirmButton.isEnabled = false
            locationJob?.cancel()
            // The job runs in the view's lifecycle scope, so destroying the view cancels a check
            // that is still in progress.
            locationJob = viewLifecycleOwner.lifecycleScope.launch {
                checkLocation(location)
            }
        }
        binding.cancelButton.setOnClickListener {
            onCancelClicked()
        }
        // Without an AppCompat host, the toolbar is not installed as the action bar.
        val appCompatActivity = appCompatActivity()
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(binding.toolbar)
            appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.recyclerView.adapter = summaryAdapter
        val summaryData = requestSummaryViewModel.summaryData
        // Each item is turned into a display item with the view's context before the list is
        // submitted; a null list fails the !! assertion.
        summaryData.observe(viewLifecycleOwner) { items ->
            summaryAdapter.submitList(items!!.map { it.create(view.context) })
        }

        // The same builder instance feeds the summary view model and becomes the sender's
        // prefilledBuilder, which sendRequest later reads for openPhoneApp.
        val flowCallback = serviceRequestViewModel.toBundle()
        val builder = BreakdownRequestBuilder(flowCallback)
        requestSummaryViewModel.updateFromBuilder(builder)
        requestController = ServiceRequestSender(
            activity as AppCompatActivity,
            serviceRequestManager,
            dialogProvider,
            pushManager,
            this,
            service
        )
        requestController!!.prefilledBuilder = builder


    }

    private fun checkLocationPermissions(action: () -> Unit) {
        // Returns without running the action when no AppCompat activity is attached or when
        // neither the coarse nor the fine location permission is granted; either one is enough.
        val activity = appCompatActivity() ?: return
        val permissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permissions.isEmpty() || permissions.none { activity.isPermissionGranted(it) }) {
            return
        }
        action.invoke()
    }

    private fun stopLocationTracking() {
        // Does nothing if the tracker was never created.
        locationTracker?.stop()
        locationTracker?.removeListener(this)
    }

    private fun startLocationTracking() {
        if (locationTracker == null) {
            locationTracker = CompassSensor(activity)
        }
        // The listener is added again on every resume because stopLocationTracking removes it on
        // pause.
        locationTracker?.addListener(this)
        locationTracker?.start()
    }
    private fun showCancelDialog() {
        val dialog = CancelRequestDialogFragment()
        dialog.show(childFragmentManager, null)
    }

    /**
     * Each row type maps to the navigation action of the screen where it is edited; DATE_AND_TIME
     * and COMMENT share the additional-info screen. Because the when is used as an expression,
     * every SummaryType needs a branch here.
     */
    private fun navigateToSection(type: SummaryType) {
        val direction: NavDirections = when (type) {
            SummaryType.LOCATION -> SummaryDirections.actionToBreakdownLocation()
            SummaryType.DATE_AND_TIME, SummaryType.COMMENT -> SummaryDirections.actionToAdditionalInfo()
            SummaryType.USER_DATA -> SummaryDirections.actionToUserVehicleData()
            SummaryType.VEHICLE -> SummaryDirections.actionToVehicleSelection()
            SummaryType.REQUEST_TYPE -> SummaryDirections.actionToDamageTypeSelection()
            SummaryType.BICYCLE -> SummaryDirections.actionToBicycleTypeSelection()
        }
        findNavController().navigate(direction)
    }

    /**
     * Compares the location captured at confirm time with the accident location stored in the
     * flow. The first callback receives both locations when recheckLocation reports a change; the
     * second one sends the request.
     */
    private suspend fun checkLocation(location: Location?) {
        val accidentLocation = serviceRequestViewModel.accidentLocation
        requestSummaryViewModel.recheckLocation(location,
            accidentLocation,
            {
                current, original ->
                binding.confirmButton.isEnabled = true
                showLocationChangedDialog(current, original)
            }, {
                sendRequest()
            })
    }

    private fun showLocationChangedDialog(current: Location, original: Location) {
        val factory = LocationChangedFragment.Factory
        val dialog = factory.create(current, original)
        dialog.show(childFragmentManager, "LocationChangedFragment")
        // Registering again for the same request key replaces the earlier listener, and the
        // listener is tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener("LocationChangedFragment:REQUEST_KEY", this) { key, data ->
            when (key) {
                "LocationChangedFragment:REQUEST_KEY" -> {
                    val locationAction = data.getSerializable("LocationChangedFragment.LocationChangedAction:RESULT_KEY") as LocationChangedFragment.LocationChangedAction
                    // Any other action does nothing; the confirm button was already re-enabled
                    // before the dialog was shown, so the user can try again.
                    when (locationAction) {
                        LocationChangedFragment.LocationChangedAction.REQUEST_BREAKDOWN_ASSISTANCE -> sendRequest()
                        LocationChangedFragment.LocationChangedAction.REDETERMINE_BREAKDOWN_LOCATION -> navigateToRequestActivity()
                        else -> {}
                    }
                }
                else -> { }
            }
        }
    }

    private fun navigateToRequestActivity() {
        // Opens ServiceRequestActivity so that the location can be chosen again, then finishes the
        // current activity.
        requireActivity().startActivity(Intent(requireActivity(), ServiceRequestActivity::class.java))
        requireActivity().finish()
    }

    override fun onDismissed() {
        // Shows the call dialog with the repository's adac number and passes settingsLauncher,
        // whose result callback finishes the activity.
        DialogLauncher.showCallDialog(
            this,
            settingsLauncher,
            resourcesRepository.getEmergencyNumbers().adac,
            getCallNotSupportedMessage
        )
    }

    override fun onComplete() {
        // When a phone call was requested, the call dialog is shown and this method returns
        // without finishing the activity itself.
        if (phoneCallRequested) {
            DialogLauncher.showCallDialog(
                this,
                settingsLauncher,
                resourcesRepository.getEmergencyNumbers().phoneAfterSentRequest,
                getCallNotSupportedMessage
            )
            return
        }
        // On Android 13 (TIRAMISU) and later, the notification permission prompt is launched if
        // that permission is missing; the activity is finished right afterwards in either case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !requireContext().isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        requireActivity().finish()
    }

    override fun onHeadingChanged(heading: CompassReading?) {
        Logger.log(this, "onCurrentLocationUpdated = $heading")
        // Only the reading's location is kept; a null reading sets currentLocation back to null.
        currentLocation = heading?.location
    }
}
