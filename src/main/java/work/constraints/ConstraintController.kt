/*
 * Base for constraints that watch a ConstraintTracker for a set of WorkSpecs. Subclasses choose
 * which WorkSpecs need the constraint and which tracker values block them. replace sets the
 * tracked WorkSpecs, and onStateChanged stores the latest value. Both of these, and setting a
 * different listener, report met or not met for all tracked WorkSpecs.
 */
package work.constraints

import app.work.constraints.TrackerListener
import work.trackers.ConstraintTracker
import work.model.WorkSpec

abstract class ConstraintController<T>(private val track: ConstraintTracker<T>) :
    TrackerListener<T> {

    private var callback: ConstraintListener? = null
    private var currentValue: T? = null
    /**
     * Holds the WorkSpecs kept by the last replace. relevantWorkSpecIds holds their ids for
     * isConstrained.
     */
    private val trackedItems = mutableListOf<WorkSpec>()
    private val relevantWorkSpecIds: MutableList<String> = mutableListOf()

    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean

    abstract fun matchesValue(value: T): Boolean

    /**
     * Needs a known, blocking value and an id kept by the last replace. It returns false before
     * any value arrives.
     */
    fun isConstrained(workSpecId: String): Boolean {
        val value = currentValue

        return value != null && matchesValue(value) && workSpecId in relevantWorkSpecIds
    }

    fun replace(newRelevantItems: Iterable<WorkSpec>) {
        trackedItems.clear()
        relevantWorkSpecIds.clear()

        for (item in newRelevantItems) {
            if (matchesWorkSpec(item)) trackedItems.add(item)
        }

        for (item in trackedItems) {
            relevantWorkSpecIds.add(item.id)
        }

        // Only listen to the tracker while there is work depending on it
        if (trackedItems.isEmpty()) track.removeListener(this)
        else track.addListener(this)

        notifyCallback(callback, currentValue)
    }

    fun reset() {
        if (trackedItems.isNotEmpty()) {
            trackedItems.clear()
            track.removeListener(this)
        }
    }

    override fun onStateChanged(newValue: T) {
        currentValue = newValue
        notifyCallback(callback, newValue)
    }

    var listener: ConstraintListener?
        get() = callback
        set(value) {
            // Only a different listener triggers a report, which goes to the new listener with the
            // last known value.
            if (callback != value) {
                callback = value
                notifyCallback(value, currentValue)
            }
        }

    // An unknown value counts as the constraint not being met
    private fun notifyCallback(callback: ConstraintListener?, currentValue: T?) {
        if (trackedItems.isEmpty() || callback == null) return

        // For BatteryNotLowConstraint, a value of false makes matchesValue true, so the tracked
        // work is reported as not met.
        if (currentValue == null || matchesValue(currentValue)) callback.onConstraintNotMet(trackedItems)
        else callback.onConstraintMet(trackedItems)
    }

    interface ConstraintListener {
        fun onConstraintMet(workSpecs: List<WorkSpec>)

        fun onConstraintNotMet(workSpecs: List<WorkSpec>)
    }

}
