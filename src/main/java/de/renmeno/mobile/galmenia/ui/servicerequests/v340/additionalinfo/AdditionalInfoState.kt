package de.renmeno.mobile.galmenia.ui.servicerequests.v340.additionalinfo

import breakdown.info.AdditionalInfo
import breakdown.info.roundUpToHalfHour
import et.d_2
import et.e_2
import et.g_2
import et.h_2
import et.q_2
import jt.b_2
import app.galmenia.GalmeniaRepository
import ph.SelectedTimes
import app.ext.RxExtensions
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
     * Read once from flowCallback at construction. setDescription replaces flowCallback but does
     * not update this property, so the two can differ afterwards.
     */
    var selectedId: String? = serviceRequestViewModel.flowCallback?.breakDownDescription
        private set
    val timeWindowRules = TimeWindowSelectionRules()
    var enabled = false
        set(value) {
            field = value
            // Copies the current window into the view model only at the moment enabled is set.
            // Later changes to startTime are not pushed until enabled is set to true again.
            // Setting false clears the selection to null.
            if (value) {
                val startTime = timeWindowRules.startTime.x(q_2.z()).G().Y()
                val endTime = timeWindowRules.endTime.x(q_2.z()).G().Y()
                serviceRequestViewModel.selectedTime = SelectedTimes(startTime, endTime)
            } else {
                serviceRequestViewModel.selectedTime = null
            }
        }

    val requestState: hj.b_2
        get() {
            // Uses the non-short-circuit `or`, so isAccidentLocationValid() runs even when the
            // user is the owner.
            val ignore = serviceRequestViewModel.isUserOwner or !serviceRequestViewModel.isAccidentLocationValid()
            // checkHermesSupport is only consulted when the user is not the owner and the accident
            // location is valid.
            return if (ignore) hj.b_2.h() else RxExtensions.toCompletable(galmeniaManager.checkHermesSupport())
        }

    fun getWindowEndEpoch() = timeWindowRules.latestSelectable.K().M().x(q_2.z()).G().Y()

    fun getWindowStartEpoch() = timeWindowRules.computeWindowStart().K().M().x(q_2.z()).G().Y()

    fun isRequestReady() = serviceRequestViewModel.isAccidentLocationValid()

    fun setDescription(value: String) {
        // Builds a fresh AdditionalInfo on every call, so the ae fields are reset to false and
        // null each time the description changes.
        serviceRequestViewModel.flowCallback = AdditionalInfo(
            aeReUploadValue = false,
            aeTextValue = null,
            breakDownDescription = value
        )
    }

    fun applySavedDate() {
        // Does nothing when no time was saved. The assignment goes through the startTime setter,
        // so the restored value is rounded up to the half hour.
        serviceRequestViewModel.selectedTime?.startTime?.let { timeMs ->
            timeWindowRules.startTime = e_2.J(timeMs)
                .w(q_2.z())
                .I()
        }
    }

    /**
     * Returns the clamped value without storing it. A proposal that compares E against the window
     * start, or D against latestSelectable, is replaced by that bound.
     */
    fun clampTime(hourOfDay: Int, minute: Int): g_2 {
        var start = timeWindowRules.startTime
        val selectedWindowStart = timeWindowRules.computeWindowStart()
        val selectedWindowEnd = timeWindowRules.latestSelectable

        val proposed = start.C0(hourOfDay)
            .D0(minute)

        if (proposed.E(selectedWindowStart)) {
            start = selectedWindowStart
        } else if (proposed.D(selectedWindowEnd)) {
            start = selectedWindowEnd
        } else {
            start = proposed
        }
        return start
    }

    fun buildDate(year: Int, monthOfYear: Int, dayOfMonth: Int): g_2 {
        // monthOfYear is treated as zero-based, so 0 becomes 1. The result is neither rounded nor
        // stored in startTime.
        val g_ = timeWindowRules.startTime.B0(dayOfMonth)
            .F0(year)
            .E0(monthOfYear + 1)
        return g_
    }

    data class TimeWindowSelectionRules(
        val duration: d_2 = d_2.p(48, b_2.HOURS),
        val selectionWindow: d_2 = d_2.p(2, b_2.HOURS),
    ) {

        /**
         * Captured once when the rules are created, so every bound below is measured from that
         * instant and does not advance while the instance lives.
         */
        private var now: g_2 = g_2.e0()

        /**
         * The initializer bypasses the custom setter. Only later assignments are rounded up to the
         * half hour.
         */
        var startTime: g_2 = computeWindowStart()
            set(value) {
                field = roundUpToHalfHour(value)
            }

        /**
         * Recomputed from startTime and selectionWindow on each read, so it always follows the
         * current start.
         */
        val endTime: g_2
            get() = startTime.n0(selectionWindow)

        val latestSelectable: g_2
            get() = now
                .o0(1)
                .C0(21)
                .D0(30)

        fun computeWindowStart(): g_2 {
            val plusOneHour = plusOneHour()
            return if (plusOneHour.crossesDayBoundary()) {
                plusOneHour.o0(1).K().M()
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
                    startTime.U() == endTime.U() -> {
                        StartLimit(endTime.W(), endTime.Y())
                    }

                    startTime.U() == latestSelectable.U() -> {
                        EndLimit(latestSelectable.W(), latestSelectable.Y())
                    }

                    else -> NoLimit
                }
            }

        /**
         * The selection is valid if the start time is not before now and not after
         * the latest selectable start.
         */
        val isSelectionValid: Boolean
            get() {
                if (startTime.E(now)) {
                    return false
                }
                return startTime.isOverlapping(latestSelectable)
            }

        private fun plusOneHour(): g_2 {
            val g_ = now.p0(1)
            return roundUpToHalfHour(g_)
        }

        private fun g_2.isOverlapping(t2: g_2): Boolean {
            return this.F(t2) ||
                    this.E(t2)
        }

        private fun g_2.crossesDayBoundary(): Boolean {
            val endTime = this.n0(selectionWindow)
            return this.V() != endTime.V() &&
                    endTime.L() != h_2.r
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
