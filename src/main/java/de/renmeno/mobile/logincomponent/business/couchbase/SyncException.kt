/*
 * Defines the sealed set of errors the sync manager passes on as results or reports. Each subclass
 * builds its fixed message from its constructor values, and the typealiases let the manager name
 * them without the SyncException prefix.
 */
package de.renmeno.mobile.logincomponent.business.couchbase

internal typealias SyncConditionsNotMetException = SyncException.SyncConditionsNotMetException
internal typealias NoSessionException = SyncException.NoSessionException
internal typealias SessionRequestException = SyncException.SessionRequestException
internal typealias UnknownSyncException = SyncException.UnknownSyncException

internal sealed class SyncException constructor(override val message: String) : Throwable(message) {

    class SyncConditionsNotMetException(private val userId: String?, private val appForeground: Boolean) : SyncException(
        "Sync conditions not met: userId=$userId, app in foreground=$appForeground"
    )

    class NoSessionException(private val userId: String) : SyncException(
        "Session response for user $userId contains no session."
    )

    /**
     * This class and UnknownSyncException override cause, so the wrapped failure stays reachable
     * from the logged or reported wrapper.
     */
    class SessionRequestException(private val userId: String, override val cause: Throwable?) : SyncException(
        "Session request for user $userId failed."
    )

    class UnknownSyncException(override val cause: Throwable) : SyncException(
        "Unknown non-recoverable error happened."
    )
}
