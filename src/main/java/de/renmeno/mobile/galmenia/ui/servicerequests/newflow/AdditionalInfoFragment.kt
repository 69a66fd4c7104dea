/*
 * Collects a free-text note and an optional time window for a new service request, stores both on
 * the shared NewRequestViewModel and then navigates to the summary. The window being edited lives
 * in one TimeWindowRules instance. syncTimeWindow seeds it from any window already stored, the
 * date and time pickers change it, and updateTimeLabelsAndButton redraws the labels and decides
 * whether the request button is enabled. Whether the time controls appear at all depends on
 * viewModel.supportsTimeWindow for the request type. The subscription started in onStart and
 * disposed in onStop shows or hides the request button.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import base.ui.fragment.BindingFragment

import de.renmeno.mobile.core.resources.ResourceProvider
import de.renmeno.mobile.core.time.TimeWindowRules
import de.renmeno.mobile.galmenia.apil.service.ServiceRequestManager
import de.renmeno.mobile.galmenia.push.PushManager
import de.renmeno.mobile.galmenia.ui.additionalinfo.AdditionalInfo
import de.renmeno.mobile.galmenia.ui.additionalinfo.AdditionalInfoScreenTracker
import de.renmeno.mobile.galmenia.ui.additionalinfo.AdditionalInfoViewModel
import de.renmeno.mobile.galmenia.ui.datepicker.DatePickerFragment
import de.renmeno.mobile.galmenia.ui.datepicker.TimePickerFragment
import de.renmeno.mobile.galmenia.ui.datepicker.TimeWindowChoice
import de.renmeno.mobile.galmenia.ui.requestdata.UserDataViewModel
import de.renmeno.mobile.galmenia.ui.servicerequests.appCompatActivity
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.FragmentAdditionalInfoBinding

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class AdditionalInfoFragment : BindingFragment<FragmentAdditionalInfoBinding>(R.layout.fragment_additional_info) {

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var galmeniaService: ServiceRequestManager

    @Inject
    lateinit var viewModel: AdditionalInfoViewModel
    @Inject
    lateinit var requestRepository: PushManager

    @Inject
    lateinit var newRequestViewModel: NewRequestViewModel

    private lateinit var callNotSupportedMessage: String

    /**
     * Starts as an empty disposable so that onStop always has something to dispose. Each onStart
     * replaces it with a fresh subscription.
     */
    private var viewModelSubscription: Disposable = Disposables.empty()

    /**
     * Built in onCreateView from newRequestViewModel.requestData. It is read with safe calls, so
     * while it is null the request type key and membership flag passed on are null too.
     */
    private var userDataViewModel: UserDataViewModel? = null
    /**
     * Holds the date, start and end being edited. It belongs to this fragment instance, so
     * syncTimeWindow restores it from newRequestViewModel whenever the time selection is
     * refreshed.
     */
    private val timeWindowRules = TimeWindowRules()
    /**
     * Two-digit day and month and a four-digit year, separated by dots.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    private fun proceedToSummary(useWhatsApp: Boolean) {
        val requestData = AdditionalInfo(useWhatsApp, null, binding.uiImportantInfoEditText.text)

        newRequestViewModel.additionalInfo = requestData
        // A window is stored only while the "select time" radio is checked. The local date-times
        // are converted to epoch millis in the device's default zone, the same zone syncTimeWindow
        // uses to read them back. Otherwise the window is cleared, which stands for "as soon as
        // possible".
        if (binding.uiTimeWindowChoice.checkedRadioButtonId == R.id.ui_radio_select_time) {
            val start = timeWindowRules.startTime.atZone(ZoneId.systemDefault()).toInstant()
            val end = timeWindowRules.endTime.atZone(ZoneId.systemDefault()).toInstant()
            val timeWindowChoice = TimeWindowChoice(start.toEpochMilli(), end.toEpochMilli())
            newRequestViewModel.selectedTimeWindow = timeWindowChoice
        } else {
            newRequestViewModel.selectedTimeWindow = null
        }

        findNavController().navigate(R.id.action_additionalInfo_to_summary)
    }

    private fun hideCallbackButton(isHidden: Boolean) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        binding.uiWhatsAppRequestButton.visibility = if (isHidden) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        appCompatActivity()?.run {
            setSupportActionBar(this@AdditionalInfoFragment.binding.uiAdditionalInfoToolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // Without this, onOptionsItemSelected never receives the toolbar's home item.
        setHasOptionsMenu(true)

        callNotSupportedMessage =
            getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

        userDataViewModel = UserDataViewModel(newRequestViewModel.requestData)
        // The button is visible by default; the availability check in onStart may hide it again.
        binding.uiWhatsAppRequestButton.visibility = View.VISIBLE

        binding.uiWhatsAppRequestButton.setOnClickListener {
            proceedToSummary(false)
        }

        // Appends the emoji filter to any filters already set on the field instead of replacing
        // them.
        val existingFilters = binding.uiImportantInfoEditText.filters
        val combinedFilters = existingFilters?.plus(InputFilter { source, start, end, _, _, _ -> filterSpecialCharacters(source, start, end) })
        binding.uiImportantInfoEditText.filters = combinedFilters

        binding.uiWhatsAppRequestButton.clipToOutline = true

        // Runs once before the listener below is attached, so the initial radio state and control
        // visibility match any window already stored.
        refreshTimeSelection()
        binding.uiTimeWindowChoice.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.ui_radio_asap) {
                // Clearing the stored window matters here: refreshTimeSelection treats a non-null
                // window as "select time", and would otherwise switch the radio straight back.
                newRequestViewModel.selectedTimeWindow = null
            }
            refreshTimeSelection()
        }

        return binding.root
    }

    /**
     * Rejects the input if it contains surrogate or other symbol characters, such as emojis.
     */
    private fun filterSpecialCharacters(source: CharSequence, start: Int, end: Int): CharSequence? =
        if ((start until end).asSequence()
                .map { Character.getType(source[it]) }
                .any { it == Character.SURROGATE.toInt() || it == Character.OTHER_SYMBOL.toInt() }
        ) "" else null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar's up arrow behaves exactly like the system back action.
        if (id == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Subscribe on the Observables.
     */
    override fun onStart() {
        super.onStart()

        AdditionalInfoScreenTracker.trackScreen(requireActivity())

        // Membership and request type key may be null. Success shows the request button and any
        // error hides it, so a failed check leaves it hidden.
        viewModelSubscription =
            viewModel
                .checkCallbackAvailability(
                    userDataViewModel?.userData?.isMember,
                    userDataViewModel?.requestType?.key
                ).subscribe(
                    { hideCallbackButton(false) },
                    { hideCallbackButton(true) }
                )
    }

    /**
     * Unsubscribe from the Observables.
     */
    override fun onStop() {
        super.onStop()
        // Disposing here stops the callbacks from touching the binding while the fragment is
        // stopped.
        viewModelSubscription.dispose()
    }

    private fun syncTimeWindow() {
        // Refreshed on every sync so the date picker's allowed range is based on the current
        // moment.
        timeWindowRules.currentTime = LocalDateTime.now()

        newRequestViewModel.selectedTimeWindow?.let { timeSelection ->
            val startTime = timeSelection.start
            val endTime = timeSelection.end

            // Both ends must be present. Otherwise the rules keep whatever date and times they
            // already held.
            if (startTime != null && endTime != null) {
                val start = Instant.ofEpochMilli(startTime)
                val end = Instant.ofEpochMilli(endTime)

                timeWindowRules.dateSelected = start.atZone(ZoneId.systemDefault()).toLocalDate()
                timeWindowRules.startTime = start.atZone(ZoneId.systemDefault()).toLocalDateTime()
                timeWindowRules.endTime = end.atZone(ZoneId.systemDefault()).toLocalDateTime()
            }
        }
    }

    private fun refreshTimeSelection() {
        // The flag is simply the result of supportsTimeWindow for the current request type key.
        // When false, both the radio group and the controls are hidden.
        val userLoggedIn = viewModel.supportsTimeWindow(userDataViewModel?.requestType?.key)
        if (userLoggedIn) {
            syncTimeWindow()
            binding.uiTimeWindowChoice.visibility = View.VISIBLE

            // "Select time" stays chosen if a window was stored earlier or the radio is already on
            // it. For example, coming back from the summary with a stored window re-selects it and
            // shows the controls.
            val selectTimeChecked = (newRequestViewModel.selectedTimeWindow != null)
                    || (binding.uiTimeWindowChoice.checkedRadioButtonId == R.id.ui_radio_select_time)

            binding.uiTimeWindowChoice.check(if (selectTimeChecked) R.id.ui_radio_select_time else R.id.ui_radio_asap)
            binding.uiTimewindowControls.visibility = if (selectTimeChecked) View.VISIBLE else View.GONE

        } else {
            binding.uiTimeWindowChoice.visibility = View.GONE
            binding.uiTimewindowControls.visibility = View.GONE
        }

        // Runs in both branches so the button's enabled state is recomputed even when the time
        // controls are hidden.
        updateTimeLabelsAndButton()

        // The listeners are set again on every refresh; each call replaces the previous listener.
        binding.uiTimewindowDatepicker.setOnClickListener { openDatePicker(it) }
        binding.uiTimewindowStarttime.setOnClickListener { openStartTimePicker(it) }
        binding.uiTimewindowEndtime.setOnClickListener { openEndTimePicker(it) }
    }

    private fun openStartTimePicker(@Suppress("UNUSED_PARAMETER") view: View) {
        TimePickerFragment()
            .apply {
                setHour(timeWindowRules.startTime.hour)
                setMinute(timeWindowRules.startTime.minute)
                setOnTimeSetListener { _, hourOfDay, minute ->
                    timeWindowRules.startTime = timeWindowRules.dateSelected.atTime(hourOfDay, minute)
                    updateTimeLabelsAndButton()
                }
            }
            .let { picker ->
                val transaction = childFragmentManager.beginTransaction()
                // Both time pickers share this tag, and the dialog is shown by adding it to the
                // child fragment manager.
                transaction.add(picker, "TIME_PICKER")
                transaction.commit()
            }
    }

    private fun openEndTimePicker(@Suppress("UNUSED_PARAMETER") view: View) {
        TimePickerFragment()
            .apply {
                setHour(timeWindowRules.endTime.hour)
                setMinute(timeWindowRules.endTime.minute)
                setOnTimeSetListener { _, hour, minute ->
                    var endTime = LocalTime.of(hour, minute).atDate(timeWindowRules.dateSelected)
                    // an end time before the start time lies on the following day
                    if (endTime.isBefore(timeWindowRules.startTime)) {
                        endTime = endTime.plusDays(1)
                    }
                    timeWindowRules.endTime = endTime
                    updateTimeLabelsAndButton()
                }
            }
            .let { picker ->
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(picker, "TIME_PICKER")
                transaction.commit()
            }
    }

    private fun openDatePicker(@Suppress("UNUSED_PARAMETER") view: View) {
        DatePickerFragment()
            .apply {
                // Midnight of the current day in the default zone. The minimum is that instant and
                // the maximum is one day later, so only the current day or the next can be chosen.
                val localDateCurrent = timeWindowRules
                    .currentTime
                    .toLocalDate()
                    .atStartOfDay()
                    .atZone(ZoneId.systemDefault())

                val localDateMinimum = localDateCurrent
                    .toInstant()

                val localDateMaximum = localDateCurrent
                    .plusDays(1)
                    .toInstant()

                setMinDate(localDateMinimum.toEpochMilli())
                setMaxDate(localDateMaximum.toEpochMilli())

                setOnDateSetListener { _, year, monthZeroBased, day ->
                    timeWindowRules.dateSelected = LocalDate.of(year, monthZeroBased + 1, day)
                    updateTimeLabelsAndButton()
                }
            }
            .let { picker ->
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(picker, "DATE_PICKER")
                transaction.commit()
            }
    }

    private fun updateTimeLabelsAndButton() {
        with(binding) {
            uiTimewindowDatepicker.text = timeWindowRules.dateSelected.format(dateFormatter)
            // LocalTime.toString omits zero seconds, so 9:30 shows as "09:30".
            uiTimewindowStarttime.text = timeWindowRules.startTime.toLocalTime().toString()
            uiTimewindowEndtime.text = timeWindowRules.endTime.toLocalTime().toString()

            // The button is enabled when "as soon as possible" is chosen, when the rules report a
            // valid window, or when this request type has no time window at all. Only a chosen but
            // invalid window disables it.
            binding.uiWhatsAppRequestButton.isEnabled =
                if (uiTimeWindowChoice.checkedRadioButtonId == R.id.ui_radio_asap
                    || timeWindowRules.isValid()
                    || !viewModel.supportsTimeWindow(userDataViewModel?.requestType?.key)
                ) {
                    true
                } else {
                    false
                }
        }
    }
}
