/*
 * Keeps personal-data replication running only while a user is known, logged in and the app is in
 * the foreground. syncPersonalDataIfNeeded combines the user, login and app-state streams into
 * sync conditions. It fetches a session for each allowed state and hands the outcome to
 * onSessionResult on the main thread, as a pair holding either a session or an error. startSync
 * replaces any running task with a new one and listens to its attachment events: busy or idle
 * states arm the retry flag, and error stops are published. For code 10401 the listener instead
 * clears the stored session and either requests it again or deletes the user database. stopSyncing
 * tears down the task and that listener.
 */
package de.renmeno.mobile.logincomponent.business.couchbase

import app.di.providers.AppState
import app.auth.AuthService2
import app.auth.LoginState
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.ReplicationErrorEvent
import app.couchbase.SyncState
import de.renmeno.mobile.core.AppDependencies
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import util.Optional as Optional2
import app.logging.CrashReporter
import sync.PersonalDataSync
import sync.ReplicatorFactory
import sync.SyncErrors
import sync.SyncFlag
import user.profile.RegisteredUser
import app.ext.Logger
import app.ext.observeOnMain

internal class PersonalDataSyncManager(
    private val coreApi: AppDependencies,
    private val authRepository: AuthService2,
    private val repository: SessionManager,
    private val couchbaseWrapper: CouchbaseDocumentStore,
    private val pullerWrapperFactory: ReplicatorFactory,
    private val retryRepository: SyncFlag
) {

    /**
     * The running replication task; null before the first session starts and after stopSyncing.
     */
    private var syncTask: PersonalDataSync? = null
    /**
     * Both subscriptions start already disposed, so the dispose() call made before each
     * reassignment does nothing the first time.
     */
    private var personalDataSubscription: Disposable = Disposables.disposed()
    private var sessionSubscription: Disposable = Disposables.disposed()

    fun syncPersonalDataIfNeeded(retry: Boolean = true) {
        Logger.debug(this, "Requested: syncPersonalDataIfNeeded($retry)")
        // retry is false only when the 10401 path below re-requests, so that request does not arm
        // the flag itself; it is armed again only once the new task reports busy or idle.
        retryRepository.armIf(retry)
        // At most one conditions subscription exists, so calling this again restarts it from
        // scratch.
        personalDataSubscription.dispose()

        // combineLatest emits once all three streams have emitted, then again on every change, and
        // switchMapSingle drops a session fetch still pending when a newer state arrives. Example:
        // moving to the background mid-fetch discards that fetch and emits a not-met error result
        // instead.
        personalDataSubscription = Flowable.combineLatest(
            authRepository.observeUserData(),
            authRepository.observeLoginState(),
            coreApi.appBackgroundDetector.observeAppState(),
            buildSyncConditions()
        )
            .switchMapSingle { syncConditions ->
                val userId = syncConditions.userId
                // isSyncAllowed already requires a non-null userId; checking it again lets userId
                // be passed on as a non-null String.
                if (syncConditions.isSyncAllowed && userId != null) {
                    fetchSession(userId)
                } else {
                    // Unmet conditions travel as an ordinary error result, so onSessionResult
                    // stops any running sync while the stream keeps watching for changes.
                    Single.just(SyncConditionsNotMetException(userId, userId == null).toErrorResult())
                }
            }
            .observeOnMain()
            .subscribe(
                { result ->
                    onSessionResult(result.first, result.second)
                },
                { syncError ->
                    reportSyncError(syncError)
                }
            )
    }

    /**
     * Ends only the conditions subscription; a task already running and its error listener stay
     * until stopSyncing runs.
     */
    fun stopPersonalDataSync() {
        Logger.debug(this, "[ACME_LOGIN_DEBUG] Requested: stopPersonalDataSync")
        personalDataSubscription.dispose()
    }

    /**
     * The helpers below always fill exactly one side of the pair: a session starts or replaces the
     * task, while an error stops it and publishes the failure on both event channels.
     */
    private fun onSessionResult(session: UserDataSessionId?, error: Throwable?) {
        Logger.error(this, "startSyncing $session, $error")
        if (session != null) {
            startSync(session)
        } else if (error != null) {
            stopSyncing()
            couchbaseWrapper.publishDocumentEvent(
                ReplicationErrorEvent(null, SyncErrors.toSyncException(error))
            )
            couchbaseWrapper.publishAttachmentEvent(SyncState.StartFailed(error))
        }
    }

    /**
     * Reached when the combined stream fails rather than through an error result; the stream has
     * then ended, so conditions are not watched again until syncPersonalDataIfNeeded is called.
     */
    private fun reportSyncError(e: Throwable) {
        Logger.error(this, "Sync error $e")
        val syncException = UnknownSyncException(e)
        CrashReporter.report(syncException)
        couchbaseWrapper.publishDocumentEvent(
            ReplicationErrorEvent(null, SyncErrors.toSyncException(syncException))
        )
        couchbaseWrapper.publishAttachmentEvent(SyncState.StartFailed(syncException))
        stopSyncing()
    }

    /**
     * The returned Single never fails: a missing or blank session id becomes NoSessionException,
     * and any request failure becomes SessionRequestException, both as error results.
     */
    private fun fetchSession(userId: String): Single<Pair<UserDataSessionId?, Throwable?>> {
        return repository.fetchSessionSafely(userId)
            .flatMap { value ->
                val rawSessionId = value.value?.sessionId?.takeIf { it.isNotBlank() }
                if (rawSessionId != null) {
                    // The !! cannot throw, because rawSessionId is non-null only when value.value
                    // is.
                    val sessionKey = UserDataSessionId(userId, rawSessionId, value.value!!.ownerId)
                    Single.just(sessionKey.toSuccessResult())
                } else {
                    Single.just(NoSessionException(userId).toErrorResult())
                }
            }
            .onErrorResumeNext { error: Throwable ->
                Single.just(SessionRequestException(userId, error).toErrorResult())
            }
    }

    private fun startSync(userSession: UserDataSessionId) {
        Logger.debug(this, "[ACME_LOGIN_DEBUG] startSync requested for userSession= $userSession")
        // The previous listener and task are stopped before the new ones are created, so only one
        // of each is ever active.
        sessionSubscription.dispose()
        syncTask?.stopSync()
        // Without an owner id, the user id is passed in its place.
        syncTask = pullerWrapperFactory.createSession(userSession.sessionId, userSession.ownerId ?: userSession.userId)
        // The listener is attached before syncTask.startSync() is called below.
        sessionSubscription = couchbaseWrapper.observeAttachmentEvents()
            .doOnNext { state ->
                if (state is SyncState.Busy || state is SyncState.Idle) {
                    // A task that reaches busy or idle arms the flag, so a later 10401 can lead to
                    // one re-request.
                    retryRepository.arm()
                }
            }
            .ofType(SyncState.Stopped::class.java)
            .filter { stopped -> stopped.error != null }
            .map { stopped -> ReplicationErrorEvent(stopped.database, stopped.error!!) }
            .observeOnMain()
            .subscribe(
                { result ->
                    val hasRetried = retryRepository.consume()
                    Logger.warn(
                        this,
                        "[ACME_LOGIN_DEBUG] Sync error: ${result.error.code}. With retry: $hasRetried",
                        result.error
                    )
                    // Drop the stored session, then either request a new one or clear the user's database
                    if (result.error.code == 10401) {
                        stopSyncing()
                        repository.clearSessionId()
                        repository.clearOwnerId()
                        // The session and owner ids are cleared first, so the re-request fetches a
                        // fresh session rather than reusing the old one.
                        if (hasRetried) {
                            syncPersonalDataIfNeeded(false)
                        } else {
                            couchbaseWrapper.deleteDatabase(DatabaseScope.UserScope(userSession.userId))
                            couchbaseWrapper.publishDocumentEvent(result)
                        }
                    } else {
                        // Any other error code leaves the task and stored session in place and is
                        // only published.
                        couchbaseWrapper.publishDocumentEvent(result)
                    }
                },
                { e ->
                    Logger.error(this, "Error while getting errors. Yes. Really.", e)
                }
            )

        syncTask?.startSync()
    }

    /**
     * Also works when nothing runs: stopSync is skipped on null, and disposing a disposed
     * subscription does nothing.
     */
    private fun stopSyncing() {
        Logger.debug(this, "[ACME_LOGIN_DEBUG] stopSyncing requested")
        syncTask?.stopSync()
        sessionSubscription.dispose()
        syncTask = null
    }

    /**
     * Example: FOREGROUND with LoggedIn and user id "u" gives allowed; BACKGROUND with the same
     * user gives not allowed, which becomes a not-met error result.
     */
    private fun buildSyncConditions(): io.reactivex.functions.Function3<Optional2<RegisteredUser>, LoginState, AppState, UserDataSyncConditions> = io.reactivex.functions.Function3 {
        userData, loginState, appState ->
        val userId = userData.value?.id
        Logger.debug(this, "Should sync data? userId $userId | appState $appState | loginState $loginState")
        UserDataSyncConditions(userId, appState == AppState.FOREGROUND && loginState == LoginState.LoggedIn)
            .also { syncConditions ->
                Logger.debug(this, "[ACME_LOGIN_DEBUG] Sync listener triggered for userId= $userId, isLoggedIn= ${loginState == LoginState.LoggedIn}, isAllowedToSync= ${syncConditions.isSyncAllowed}")
            }
    }

    private fun UserDataSessionId.toSuccessResult(): Pair<UserDataSessionId?, Throwable?> = Pair(this, null)

    private fun Throwable.toErrorResult(): Pair<UserDataSessionId?, Throwable?> = Pair(null, this)

    data class UserDataSessionId(val userId: String, val sessionId: String, val ownerId: String?)

    /**
     * isSyncAllowed is computed once at construction; equals and hashCode compare only userId and
     * allowedToSync, which fully determine it. Example: a null userId with allowedToSync true
     * yields isSyncAllowed false.
     */
    private class UserDataSyncConditions(val userId: String?, val allowedToSync: Boolean) {
        private val syncAllowed = allowedToSync && userId != null

        /** @return true when syncing is allowed and a [userId] is present. */
        val isSyncAllowed: Boolean
            get() = syncAllowed

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserDataSyncConditions) return false

            if (userId != other.userId) return false
            if (allowedToSync != other.allowedToSync) return false

            return true
        }

        override fun hashCode(): Int {
            var result = userId?.hashCode() ?: 0
            result = 31 * result + allowedToSync.hashCode()
            return result
        }

        override fun toString(): String =
            "UserDataSyncConditions(userId=$userId, allowedToSync=$allowedToSync)"
    }
}
