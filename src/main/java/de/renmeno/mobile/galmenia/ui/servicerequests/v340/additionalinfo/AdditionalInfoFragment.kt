/*
 * A screen where the user enters a free-text description and chooses either "as soon as possible"
 * or a specific date and time window, then moves on to the summary. The state lives in viewModel,
 * which must be set before onCreateView. The fragment reads the time window rules, the isEnabled
 * flag and request readiness to draw the summary label and the send button. It writes back the
 * chosen radio option, the description and each picked date or time. Picking a date opens the time
 * picker next. Between onStart and onStop, a subscription to requestState shows or hides the send
 * button.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.binding.AdditionalInfoBinding
import app.ext.appCompatActivity
import app.ext.compoundButtons
import app.help.AdditionalInputLauncher
import datepicker.DatePickerFragment
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.threeten.bp.format.DateTimeFormatter
import util.addAfterTextChangedListener
import app.ui.widget.setVisibleOrGone

internal class AdditionalInfoFragment : BaseBindingDaggerFragment<AdditionalInfoBinding>() {

    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    private var disposable: Disposable = Disposables.empty()

    lateinit var viewModel: AdditionalInfoState

    /**
     * Builds the label as date, " | ", start time, "-" and end time. For example, a window from
     * 14:00 to 16:00 ends in "14:00-16:00".
     */
    private fun updateSummary() {

        with(binding) {

            pickDateAndTime.setText(viewModel.timeWindowRules.startTime.format(dateFormatter) +
                    " | " +
                    viewModel.timeWindowRules.startTime.format(timeFormatter) +
                    "-" +
                    viewModel.timeWindowRules.endTime.format(timeFormatter))

            // Send stays enabled when ASAP is checked or the selection is valid. It is also
            // enabled when the request is not ready, because the time choice is then hidden and
            // there is nothing to check.
            callbackSend.isEnabled = uiRadioGroup.checkedRadioButtonId == R.id.ui_radio_asap
                    || viewModel.timeWindowRules.isSelectionValid
                    || !viewModel.isRequestReady
        }
    }

    // Rejects input containing surrogate or symbol characters, such as emoji.
    private fun filterCharacters(
        source: CharSequence,
        sourceStart: Int,
        sourceEnd: Int,
        dest: Spanned?,
        destinationStart: Int,
        destinationEnd: Int
    ): CharSequence? {
        (sourceStart until sourceEnd).asSequence()
            .map { Character.getType(source[it]) }
            .forEach { type ->
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    // Returning an empty string drops the whole inserted chunk, so a paste that
                    // contains a single emoji inserts nothing at all.
                    return ""
                }
            }
        // Returning null accepts the source unchanged, as the InputFilter contract defines.
        return null
    }

    private fun submitAdditionalInfo() {
        // A null text is stored as an empty description.
        viewModel.setDescription(binding.filledEditBox.text?.toString() ?: "")
        // This records whether a specific time was chosen rather than ASAP.
        viewModel.isEnabled =
            binding.uiRadioGroup.checkedRadioButtonId == R.id.ui_radio_select_time
        AdditionalInfoDirections.actionToSummary()
            .run {
                findNavController().navigate(this)
            }
    }

    private fun showDatePicker(onDatePicked: () -> Unit) {
        DatePickerFragment().apply {
            // The selectable dates are bounded by the view model's window epochs.
            setMinDate(viewModel.windowStartEpoch)
            setMaxDate(viewModel.windowEndEpoch)
            setOnDateSetListener { _, year, month, day ->
                viewModel.timeWindowRules.startTime = viewModel.buildDate(year, month, day)
                updateSummary()
                // The next step runs only after a date is set. updateTimeSelectionUi uses this to
                // open the time picker.
                onDatePicked()
            }
            // The picker is added to the child fragment manager under its tag, so it follows this
            // fragment's lifecycle.
            this@AdditionalInfoFragment.childFragmentManager.beginTransaction().add(this, DATE_PICKER).commit()
        }
    }

    /**
     * The picker opens at the current start hour and minute in 24-hour mode. A picked time passes
     * through clampTime before it is stored.
     */
    private fun showTimePicker() =

        TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _ ->
                viewModel.timeWindowRules.startTime = viewModel.clampTime(hourOfDay, minute)
                updateSummary()
            },
            viewModel.timeWindowRules.startTime.hour,
            viewModel.timeWindowRules.startTime.minute,
            true
        ).also { timePicker ->
            when (val limit = viewModel.timeWindowRules.selectionLimit) {
                is AdditionalInfoState.TimeWindowSelectionRules.WindowLimit.EndLimit -> {
                    viewModel.timeWindowRules.computeWindowStart()
                    timePicker.setMaxTime(limit.hour, limit.minute, 0)
                }
                is AdditionalInfoState.TimeWindowSelectionRules.WindowLimit.StartLimit -> {
                    viewModel.timeWindowRules.latestSelectable
                    timePicker.setMinTime(limit.hour, limit.minute, 0)
                }
                else -> {}
            }
            timePicker.vibrate(false)
            // The dark theme is used only when the night-mode bits of uiMode equal
            // UI_MODE_NIGHT_YES.
            timePicker.setThemeDark(
                requireActivity().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        == Configuration.UI_MODE_NIGHT_YES
            )
        }.let {
            childFragmentManager.beginTransaction().add(it, TIME_PICKER).commit()
        }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // _binding is assigned here, before the steps below that read binding.
        _binding = AdditionalInfoBinding.inflate(inflater, container, false)

        appCompatActivity()?.apply {
            setSupportActionBar(binding.toolbar)
            // The !! assumes that setSupportActionBar has just installed an action bar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        with(binding.callbackSend) {
            isVisible = true
            setOnClickListener {
                submitAdditionalInfo()
            }
        }

        binding.filledEditBox.apply {
            // The emoji filter is appended so that any filters already on the field stay in place.
            // If filters is null, it stays null.
            filters = filters?.let { filters ->
                filters + InputFilter(::filterCharacters)
            }
        }

        with(resources.getInteger(R.integer.additional_info_max_message_length)) {
            binding.filledEditBox.addAfterTextChangedListener {
                // The counter shows the current length against the maximum. For example, 12
                // characters with a maximum of 500 reads "12 / 500".
                binding.filledEditBoxCounter.text = "${it?.length ?: 0} / $this"
            }
        }
        // The text is set after the listener is attached, so the counter is correct from the
        // start. A null selectedId gives an empty field.
        binding.filledEditBox.setText(viewModel.selectedId ?: "")

        binding.callbackSend.clipToOutline = true

        updateTimeSelectionUi()
        setupClickListeners()
        return binding.root
    }

    private fun selectRadioButton(button: CompoundButton) {
        // Every compound button in the group is cleared first. The chosen one is then checked both
        // directly and through the group, so only one stays checked.
        binding.uiRadioGroup.compoundButtons(emptyList()).forEach {
            it.isChecked = false
        }
        button.isChecked = true
        binding.uiRadioGroup.check(button.id)

        // isEnabled is true only for the select-time option.
        viewModel.isEnabled = when (button.id) {
            R.id.ui_radio_select_time -> true
            else -> false
        }

        updateTimeSelectionUi()
    }

    private fun setupClickListeners() {
        // Each radio button and its surrounding card select the same option.
        binding.uiRadioAsap.setOnClickListener {
            selectRadioButton(binding.uiRadioAsap)
        }
        binding.uiRadioAsapCard.setOnClickListener {
            selectRadioButton(binding.uiRadioAsap)
        }
        binding.uiRadioSelectTime.setOnClickListener {
            selectRadioButton(binding.uiRadioSelectTime)
        }
        binding.uiRadioSelectTimeCard.setOnClickListener {
            selectRadioButton(binding.uiRadioSelectTime)
        }
    }

    private fun updateTimeSelectionUi() {
        if (viewModel.isRequestReady) {
            // isEnabled is read before applySavedDate, and that copy decides which radio is
            // checked and whether the date section is shown.
            val preservedIsEnabledState = viewModel.isEnabled

            viewModel.applySavedDate()

            binding.uiRadioGroup.isVisible = true
            binding.uiRadioGroup.check(
                if (preservedIsEnabledState) {
                    R.id.ui_radio_select_time
                } else {
                    R.id.ui_radio_asap
                }
            )
            binding.uiDateSelectionSection.isVisible = preservedIsEnabledState

        } else {
            // When the request is not ready, both the options and the date section are hidden.
            binding.uiRadioGroup.isVisible = false
            binding.uiDateSelectionSection.isVisible = false
        }

        updateSummary()

        // The listener is set again on every refresh. A tap opens the date picker and then the
        // time picker.
        binding.pickDateAndTime.setOnClickListener {
            showDatePicker {
                showTimePicker()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        AdditionalInputLauncher.trackScreenView(requireActivity())

        // A value shows the send button and an error hides it. A new subscription replaces the old
        // one on each start.
        disposable = viewModel.requestState.subscribe(
            { setSendButtonHidden(false) },
            { setSendButtonHidden(true) }
        )
    }

    override fun onStop() {
        super.onStop()
        // Disposing here stops button updates while the fragment is stopped.
        disposable.dispose()
    }

    private fun setSendButtonHidden(hidden: Boolean) {
        with(binding.callbackSend) {
            setVisibleOrGone(!hidden)
        }
    }

    companion object {
        /**
         * These tags identify the pickers inside the child fragment manager.
         */
        private const val DATE_PICKER = "DATE_PICKER"
        private const val TIME_PICKER = "TIME_PICKER"
    }
}
