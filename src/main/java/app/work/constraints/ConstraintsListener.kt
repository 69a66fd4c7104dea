package app.work.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Gets the affected work specs on each change, plus a separate all-met signal.
 */
interface ConstraintsListener {
    /**
     * React on work constraints change
     */
    fun onConstraintsChanged(workSpecs: Iterable<WorkSpec>)

    /**
     * React on WorkConstraints meeting
     */
    fun onAllConstraintsMet()
}
