/*
 * Applies to work that asks for an UNMETERED network, and to TEMPORARILY_UNMETERED work only on
 * SDK 30 and above. Such work is blocked when the network is disconnected or metered, so connected
 * and unmetered is the only passing state.
 */
package work.constraints

import android.os.Build
import app.work.constraints.NetworkState
import work.NetworkType
import work.trackers.ConstraintTracker
import work.model.WorkSpec

class NetworkUnmeteredConstraint(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean = when (workSpec.constraints.networkType) {
        NetworkType.UNMETERED -> true
        NetworkType.TEMPORARILY_UNMETERED -> {
            if (Build.VERSION.SDK_INT >= 30) true
            else false
        }
        else -> false

    }

    override fun matchesValue(value: NetworkState): Boolean = when {
        !value.isConnected -> true
        value.isMetered -> true
        else -> false
    }
}
