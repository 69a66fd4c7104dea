/*
 * Lets the user pick a day plus a start and end time, then hands the chosen span on to the flow.
 * One TimeSlot holds all the state: each picker callback writes one part of it and then calls
 * updateLabels, which redraws the three inputs and enables the submit button only when the slot
 * reports itself valid. The date dialog is limited to the day of the earliest possible start and
 * the day after it, and the time dialogs open on the current start or end. On submit, both ends
 * are turned into epoch milliseconds in the system zone and passed to FlowControl.proceed.
 */
package de.renmeno.mobile.galmenia.ui.datepicker

import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import app.binding.DatePickerBinding
import app.ext.argument
import app.injection.EmergencyNumbersRepository
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.core.AppDataParcel
import de.renmeno.mobile.galmenia.R
import flow.FlowControl
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import pickers.AnalyticsTracker
import pickers.DatePickerFragment
import pickers.SelectedTimes
import pickers.TimePickerFragment
import schedule.TimeSlot

class DatePickerActivity : BaseInjectActivity() {

    companion object

    /** Bundle argument to control the flow */
    private val flowControl by argument<FlowControl>("EXTRA_FLOW_CONTROL")

    /** Bundle argument to pass the global app data */
    private val appData by argument<AppDataParcel>("EXTRA_APP_DATA")

    /**
     * Day labels are shown as zero-padded day, month and four-digit year, separated by dots.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * Shared mutable selection that every picker callback writes to; initListeners seeds it with
     * the current time.
     */
    private val dateRange = TimeSlot()

    @Inject
    lateinit var configService: EmergencyNumbersRepository

    lateinit var binding: DatePickerBinding

    private var callNotSupportedError: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DatePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.infoView.text = Html.fromHtml(getString(R.string.galmenia_date_selection_label_explanation1))

        /** Handle tool bar */
        setSupportActionBar(binding.toolbar)

        // The toolbar set just above is now the support action bar, so the non-null assertion
        // holds here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Must run after setContentView, because it reads the binding and fills the labels.
        initListeners()

        callNotSupportedError = getString(R.string.galmenia_request_summary_toast_call_not_supported_error_android)

        // Clips the button's drawing to its outline, so content does not spill past a shaped
        // background.
        binding.pickTerminButton.clipToOutline = true
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.track(this)
    }

    private fun initListeners() {
        // The reference time must be set before updateLabels, which reads the day, start and end
        // from the slot.
        this.dateRange.setReferenceTime(LocalDateTime.now())
        updateLabels()
        binding.dayInput.setOnClickListener(this::onDateClick)
        binding.startInput.setOnClickListener(this::onStartTimeClick)
        binding.endInput.setOnClickListener(this::onEndTimeClick)
        binding.pickTerminButton.setOnClickListener(this::onSubmitClick)
    }

    private fun onSubmitClick(v: View) {
        // If the flow-control argument is absent, the safe call makes submit do nothing.
        flowControl?.proceed(fragment = this, "EXTRA_SELECTED_TIME" to buildResultTimes())
    }

    private fun buildResultTimes(): SelectedTimes {
        // LocalDateTime carries no zone, so both ends are read as device-local time before
        // conversion to epoch millis.
        val start = this.dateRange.startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val end = this.dateRange.endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return SelectedTimes(start, end)
    }

    private fun onDateClick(v: View) {
        val datePicker = DatePickerFragment()
        // Midnight of the earliest start's day in the system zone; with the max one day later, the
        // dialog offers that day and the next.
        val earliest = dateRange.computeEarliestStart().toLocalDate().atStartOfDay().atZone(ZoneId.systemDefault())
        datePicker.setMinDate(earliest.toInstant().toEpochMilli())
        datePicker.setMaxDate(earliest.plusDays(1).toInstant().toEpochMilli())
        datePicker.setListener(this::onDatePicked)
        supportFragmentManager.beginTransaction()
            .add(datePicker, "DATE_PICKER")
            .commit()
    }

    private fun onDatePicked(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based while LocalDate's are one-based, so month 0 becomes
        // January (1).
        val d = LocalDate.of(year, month + 1, day)
        this.dateRange.setDay(d)
        updateLabels()
    }

    private fun onStartTimeClick(v: View) {
        val timePicker = TimePickerFragment()
        timePicker.setHour(dateRange.startTime.hour)
        timePicker.setMinute(dateRange.startTime.minute)
        timePicker.setListener(this::onStartTimePicked)
        supportFragmentManager.beginTransaction()
            .add(timePicker, "TIME_PICKER")
            .commit()
    }

    private fun onStartTimePicked(view: TimePicker, hour: Int, minute: Int) {
        // The new start keeps the currently selected day and changes only the time of day.
        val d = dateRange.day.atTime(hour, minute)
        this.dateRange.setStartTime(d)
        updateLabels()
    }

    private fun onEndTimeClick(v: View) {
        val timePicker = TimePickerFragment()
        timePicker.setHour(dateRange.endTime.hour)
        timePicker.setMinute(dateRange.endTime.minute)
        timePicker.setListener(this::onEndTimePicked)
        supportFragmentManager.beginTransaction()
            .add(timePicker, "TIME_PICKER")
            .commit()
    }

    private fun onEndTimePicked(view: TimePicker, hour: Int, minute: Int) {
        val time = LocalTime.of(hour, minute)
        var d = time.atDate(dateRange.day)
        // An end earlier than the start is read as running past midnight: with start 22:00 and end
        // 01:30, the end becomes 01:30 on the following day. An end equal to the start is not
        // moved.
        if (d.isBefore(this.dateRange.startTime)) {
            d = d.plusDays(1)
        }
        this.dateRange.setEndTime(d)
        updateLabels()
    }

    fun updateLabels() {
        binding.dayInput.text = this.dateRange.day.format(dateFormatter)
        binding.startInput.text = dateRange.startTime.toLocalTime().toString()
        binding.endInput.text = this.dateRange.endTime.toLocalTime().toString()
        // Whether the slot may be submitted is decided by TimeSlot alone.
        binding.pickTerminButton.isEnabled = dateRange.isSlotValid()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
}
