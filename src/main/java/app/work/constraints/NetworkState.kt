/*
 * Immutable snapshot of network status as four flags, compared by value.
 */
package app.work.constraints

internal data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
