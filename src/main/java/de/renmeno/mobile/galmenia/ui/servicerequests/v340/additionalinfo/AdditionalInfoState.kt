package de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo

import breakdown.info.AdditionalInfoParcel
import breakdown.info.roundUpToHalfHour
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import app.galmenia.GalmeniaRepository
import de.renmeno.mobile.galmenia.ui.datepicker.SelectedTimeParcel
import app.ext.applySchedulers
import io.reactivex.Completable
import galmenia.flow.ServiceRequestViewModel

/**
 * Holds the state of the additional-info step. Description and selected time are written straight
 * to serviceRequestViewModel, not kept here.
 */
class AdditionalInfoState(
    private val galmeniaManager: GalmeniaRepository,
    private val serviceRequestViewModel: ServiceRequestViewModel
) {

    /**
     * Read once from additionalInfoParcel at construction. setDescription replaces it but does
     * not update this property, so the two can differ afterwards.
     */
    var selectedId: String? = serviceRequestViewModel.additionalInfoParcel?.breakDownDescription
        private set
    val timeWindowRules = TimeWindowSelectionRules()
    /** Starts as the flow's earlier choice: a time window already chosen opens the step on it. */
    var isEnabled = serviceRequestViewModel.selectedTimeParcel != null
        set(value) {
            field = value
            // Copies the current window into the view model only at the moment isEnabled is set.
            // Later changes to startTime are not pushed until isEnabled is set to true again.
            // Setting false clears the selection to null.
            if (value) {
                val startTime = timeWindowRules.startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                val endTime = timeWindowRules.endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                serviceRequestViewModel.selectedTimeParcel = SelectedTimeParcel(startTime, endTime)
            } else {
                serviceRequestViewModel.selectedTimeParcel = null
            }
        }

    val requestState: Completable
        get() {
            // Uses the non-short-circuit `or`, so isAccidentLocationValid() runs even when the
            // user is the owner.
            val ignore = serviceRequestViewModel.isUserOwner() or !serviceRequestViewModel.isAccidentLocationValid()
            // checkHermesSupport is only consulted when the user is not the owner and the accident
            // location is valid.
            return if (ignore) Completable.complete() else galmeniaManager.checkHermesSupport().applySchedulers()
        }

    val windowEndEpoch get() = timeWindowRules.latestSelectable.toLocalDate().atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    val windowStartEpoch get() = timeWindowRules.computeWindowStart().toLocalDate().atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    val isRequestReady get() = serviceRequestViewModel.isAccidentLocationValid()

    fun setDescription(value: String) {
        // Builds a fresh AdditionalInfoParcel on every call, so openPhoneApp and placeOfBreakdown
        // are reset to false and null each time the description changes.
        serviceRequestViewModel.additionalInfoParcel = AdditionalInfoParcel(
            openPhoneApp = false,
            placeOfBreakdown = null,
            breakDownDescription = value
        )
    }

    fun applySavedDate() {
        // Does nothing when no time was saved. The assignment goes through the startTime setter,
        // so the restored value is rounded up to the half hour.
        serviceRequestViewModel.selectedTimeParcel?.startTime?.let { timeMs ->
            timeWindowRules.startTime = Instant.ofEpochMilli(timeMs)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }
    }

    /**
     * Returns the clamped value without storing it. A proposal before the window start, or after
     * latestSelectable, is replaced by that bound.
     */
    fun clampTime(hourOfDay: Int, minute: Int): LocalDateTime {
        var start = timeWindowRules.startTime
        val selectedWindowStart = timeWindowRules.computeWindowStart()
        val selectedWindowEnd = timeWindowRules.latestSelectable

        val proposed = start.withHour(hourOfDay)
            .withMinute(minute)

        if (proposed.isBefore(selectedWindowStart)) {
            start = selectedWindowStart
        } else if (proposed.isAfter(selectedWindowEnd)) {
            start = selectedWindowEnd
        } else {
            start = proposed
        }
        return start
    }

    fun buildDate(year: Int, monthOfYear: Int, dayOfMonth: Int): LocalDateTime {
        // monthOfYear is treated as zero-based, so 0 becomes 1. The result is neither rounded nor
        // stored in startTime.
        val g_ = timeWindowRules.startTime.withYear(year)
            .withMonth(monthOfYear + 1)
            .withDayOfMonth(dayOfMonth)
        return g_
    }

    data class TimeWindowSelectionRules(
        val duration: Duration = Duration.of(48, ChronoUnit.HOURS),
        val selectionWindow: Duration = Duration.of(2, ChronoUnit.HOURS),
    ) {

        /**
         * Captured once when the rules are created, so every bound below is measured from that
         * instant and does not advance while the instance lives.
         */
        private var now: LocalDateTime = LocalDateTime.now()

        /**
         * The initializer bypasses the custom setter. Only later assignments are rounded up to the
         * half hour.
         */
        var startTime: LocalDateTime = computeWindowStart()
            set(value) {
                field = value.roundUpToHalfHour()
            }

        /**
         * Recomputed from startTime and selectionWindow on each read, so it always follows the
         * current start.
         */
        val endTime: LocalDateTime
            get() = startTime.plus(selectionWindow)

        val latestSelectable: LocalDateTime
            get() = now
                .plusDays(1)
                .withHour(21)
                .withMinute(30)

        fun computeWindowStart(): LocalDateTime {
            val plusOneHour = plusOneHour()
            return if (plusOneHour.crossesDayBoundary()) {
                plusOneHour.plusDays(1).toLocalDate().atStartOfDay()
            } else {
                plusOneHour
            }
        }

        /**
         * Defines the selectable range for the start time picker.
         *
         * StartLimit applies when the selected start lies on the day of the earliest selectable
         * start, EndLimit when it lies on the day of the latest selectable start; otherwise NoLimit.
         */
        val selectionLimit: WindowLimit
            get() {
                val startTime = this.startTime
                // Despite its name, this holds the earliest selectable start, not startTime plus
                // selectionWindow.
                val endTime = this.computeWindowStart()
                val latestSelectable = this.latestSelectable
                // The earliest-start day is checked first, so StartLimit wins when both bounds
                // fall on the same day.
                return when {
                    startTime.dayOfMonth == endTime.dayOfMonth -> {
                        WindowLimit.StartLimit(endTime.hour, endTime.minute)
                    }

                    startTime.dayOfMonth == latestSelectable.dayOfMonth -> {
                        WindowLimit.EndLimit(latestSelectable.hour, latestSelectable.minute)
                    }

                    else -> WindowLimit.NoLimit
                }
            }

        /**
         * The selection is valid if the start time is not before now and not after
         * the latest selectable start.
         */
        val isSelectionValid: Boolean
            get() {
                if (startTime.isBefore(now)) {
                    return false
                }
                return startTime.isOverlapping(latestSelectable)
            }

        private fun plusOneHour(): LocalDateTime {
            val g_ = now.plusHours(1)
            return g_.roundUpToHalfHour()
        }

        private fun LocalDateTime.isOverlapping(t2: LocalDateTime): Boolean {
            return this.isEqual(t2) ||
                    this.isBefore(t2)
        }

        private fun LocalDateTime.crossesDayBoundary(): Boolean {
            val endTime = this.plus(selectionWindow)
            return this.dayOfMonth != endTime.dayOfMonth &&
                    endTime.toLocalTime() != LocalTime.MIDNIGHT
        }

        companion object

        /**
         * Represents the different states or limits of a selectable window.
         */
        sealed interface WindowLimit {

            /**
             * Represents an unrestricted state where the full defined range is available.
             */
            object NoLimit : WindowLimit

            /**
             * Represents a state where the selection is limited by a specific [hour] and [minute].
             * This sets the lower bound of the available range.
             *
             * @property hour The hour component of the limit, in 24-hour format (0-23).
             * @property minute The minute component of the limit (0-59).
             */
            data class StartLimit(val hour: Int, val minute: Int) : WindowLimit

            /**
             * Represents a state where the selection is limited by the latest selectable [hour] and [minute].
             * This sets the upper bound of the available range.
             *
             * @property hour The hour component of the limit, in 24-hour format (0-23).
             * @property minute The minute component of the limit (0-59).
             */
            data class EndLimit(val hour: Int, val minute: Int) : WindowLimit

        }
    }
}
