/*
 * Applies to work whose network type is CONNECTED. The network blocks such work unless it is both
 * connected and validated, so a connected but unvalidated network still reports the constraint as
 * not met.
 */
package work.constraints

import app.work.constraints.NetworkState
import work.NetworkType
import work.trackers.ConstraintTracker
import work.model.WorkSpec

class NetworkConnectedConstraint(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean = workSpec.constraints.networkType == NetworkType.CONNECTED

    override fun matchesValue(value: NetworkState): Boolean = when {
        !value.isConnected -> true
        !value.isValidated -> true
        else -> false
    }
}
