/*
 * Applies to work that asks for storage that is not low, using StorageNotLowTracker. A false value
 * from that tracker reports the constraint as not met.
 */
package work.constraints

import work.trackers.StorageNotLowTracker
import work.model.WorkSpec

class StorageNotLowConstraint(tracker: StorageNotLowTracker) : ConstraintController<Boolean>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.isStorageNotLow
    }

    override fun matchesValue(value: Boolean): Boolean {
        return !value
    }
}
