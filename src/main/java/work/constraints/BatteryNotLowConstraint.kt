/*
 * Applies to work that asks for a battery that is not low. A tracker value of false reports the
 * constraint as not met.
 */
package work.constraints

import work.trackers.ConstraintTracker
import work.model.WorkSpec

class BatteryNotLowConstraint(tracker: ConstraintTracker<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean =
        workSpec.constraints.isBatteryNotLow

    override fun matchesValue(value: Boolean): Boolean = !value
}
