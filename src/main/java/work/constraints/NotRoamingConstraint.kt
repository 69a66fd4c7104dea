/*
 * Applies to work that asks not to roam. The tracker's Boolean is inverted, so a value of false
 * reports the constraint as not met.
 */
package work.constraints

import work.trackers.ConstraintTracker
import work.model.WorkSpec

class NotRoamingConstraint(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.isNotRoaming
    }

    override fun matchesValue(value: Boolean): Boolean {
        return !value
    }
}
