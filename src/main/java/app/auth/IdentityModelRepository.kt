/*
 * Keeps the signed-in user's identity model as one document in the local Couchbase scope and
 * stores that document's id and the model's own id in private shared preferences. Reads parse the
 * document back with Moshi, and the card view also decodes two stored image blobs into bitmaps.
 * Two BehaviorProcessors republish identity and card data: they start empty, are seeded from
 * storage on the first observe call, and every save and delete updates them. Deleting a user also
 * arms a one-shot listener that deletes the user's database when replication stops for a logout.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import app.couchbase.CouchbaseDocumentStore
import app.couchbase.DatabaseScope
import app.couchbase.StopReason
import app.couchbase.SyncState
import app.deleteaccount.MembershipCardData
import app.ext.Logger
import app.ext.wrapCompletableSchedule
import app.ext.wrapFlowableSchedule
import util.Optional as Optional2
import com.couchbase.lite.Blob
import com.couchbase.lite.CouchbaseLiteException
import de.renmeno.mobile.logincomponent.business.auth.IdentityModelResponse
import user.profile.RegisteredUser
import user.profile.toRegisteredUser
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class IdentityModelRepository(
    private val couchbase: CouchbaseDocumentStore,
    moshi: com.squareup.moshi.Moshi,
    context: Context
) {

    /**
     * Starts as an already disposed handle, so the first dispose has nothing to stop; each new
     * listener replaces the previous one.
     */
    private var replicator: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    private val identitySubject: io.reactivex.processors.BehaviorProcessor<Optional2<IdentityModelResponse>> = io.reactivex.processors.BehaviorProcessor.createDefault(Optional2())
    private val membershipCardSubject: io.reactivex.processors.BehaviorProcessor<Optional2<RegisteredUser>> = io.reactivex.processors.BehaviorProcessor.createDefault(Optional2())
    private val identityAdapter: com.squareup.moshi.JsonAdapter<IdentityModelResponse> = moshi.adapter(IdentityModelResponse::class.java)
    /**
     * getAndSet makes only the first observe call of the matching stream seed it from storage;
     * later changes arrive through save and delete.
     */
    private val identityFlag = AtomicBoolean(false)
    private val membershipFlag = AtomicBoolean(false)
    private val preferences: SharedPreferences = context.getSharedPreferences("USER_DATA_ID", Context.MODE_PRIVATE)

    private fun startReplicationListener() {
        // We're using this cached user ID to check if the db which is
        // being deleted is the same we kept alive in the cache.
        val userId = getUserAdacId()
        replicator.dispose()
        val stoppedEvents: io.reactivex.Flowable<SyncState.Stopped> = couchbase.observeAttachmentEvents()
            .ofType(SyncState.Stopped::class.java)
        // firstOrError reacts only to the first Stopped event and then ends; if the source
        // completes without one, the error branch only logs it.
        replicator = stoppedEvents.wrapFlowableSchedule()
            .firstOrError()
            .subscribe(
                { event -> handleReplicationStopped(event, userId) },
                { e -> Logger.info(this@IdentityModelRepository, "Error while receiving replication stopped event $e") }
            )
    }

    /**
     * Deletes only for reason LOGOUT on a user scope whose id equals the id captured when the
     * listener started. For example, captured u1 with a logout of u1 deletes the database, while
     * u2 or a local scope leave it alone.
     */
    private fun handleReplicationStopped(event: SyncState.Stopped, userId: String?, retry: Boolean = true) {
        val ownUserId = (event.database as? DatabaseScope.UserScope)?.userId
        try {
            Logger.info(this, "Replication stopped ${event.reason}")
            if (event.reason == StopReason.LOGOUT && ownUserId != null && ownUserId == userId) {
                couchbase.deleteDatabase(event.database)
            }
        } catch (e: CouchbaseLiteException) {
            Logger.info(this, "Error deleting db, will retry: $retry")
            // A failed delete schedules one more attempt after five seconds with retry off, so
            // there are at most two attempts.
            if (retry) {
                val delay = 5L // seconds
                io.reactivex.Completable.timer(delay, TimeUnit.SECONDS)
                    .andThen(io.reactivex.Completable.fromAction { retryDeleteDatabase(event, userId) })
                    .wrapCompletableSchedule()
                    .onErrorComplete()
                    .subscribe()
            }
        }
    }

    private fun retryDeleteDatabase(event: SyncState.Stopped, userId: String?) {
        handleReplicationStopped(event, userId, false)
    }

    private fun deleteUserCallable(): Boolean = deleteCurrentUser()

    @Synchronized
    fun deleteCurrentUser(): Boolean {
        val currentId = getCachedUserId()
        Logger.debug(this@IdentityModelRepository, "[ADAC_LOGIN_DEBUG] Delete ID= ${getUserAdacId()}")
        // Returns false and changes nothing when the cached document id is null or empty.
        // Otherwise both stored ids are cleared and both streams emit an empty value.
        return if (currentId.isNullOrEmpty()) {
            false
        } else {
            couchbase.deleteDocument(DatabaseScope.LocalScope, currentId)
            setCachedUserId(null)
            setUserAdacId(null)
            identitySubject.onNext(Optional2())
            membershipCardSubject.onNext(Optional2())
            true
        }
    }

    fun deleteUser(): io.reactivex.Completable {
        // The listener is armed when deleteUser is called, before the returned Completable runs,
        // so it captures the id before deleteCurrentUser clears it.
        startReplicationListener()
        return io.reactivex.Completable.fromAction { deleteUserCallable() }
    }

    @Synchronized
    fun getIdentityModel(): IdentityModelResponse? {
        return getCachedUserId()
            ?.let { couchbase.getDocument2(DatabaseScope.LocalScope, it) }
            ?.let { identityAdapter.fromJsonValue(it.properties) }
    }

    @Synchronized
    fun getMembershipCardData(): RegisteredUser? {
        return getCachedUserId()
            ?.let { couchbase.getDocument2(DatabaseScope.LocalScope, it) }
            ?.properties
            ?.let { json ->
                val model = identityAdapter.fromJsonValue(json)
                Logger.verbose(this@IdentityModelRepository, "Adac registered login properties $model")
                // Entries that are missing or not Blobs give a null bitmap; use closes the content
                // stream after decoding.
                val bbar = (json["data_bar.png"] as? Blob)?.contentStream?.use(BitmapFactory::decodeStream)
                val matrix = (json["data_matrix.png"] as? Blob)?.contentStream?.use(BitmapFactory::decodeStream)
                // If the model yields no registered user, the whole result is null and the bitmaps
                // are dropped.
                val membershipCardData = model.toRegisteredUser()
                    ?.copy(dataBar = bbar, dataMatrix = matrix)
                membershipCardData
            }
    }

    fun observeMembershipCardData(): io.reactivex.Flowable<Optional2<RegisteredUser>> {
        if (!membershipFlag.getAndSet(true)) {
            membershipCardSubject.onNext(Optional2(getMembershipCardData()))
        }
        // distinctUntilChanged keeps a repeated equal value, such as a second empty result, from
        // reaching subscribers, and LATEST keeps only the newest value for slow consumers.
        return membershipCardSubject
            .toObservable()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    fun observeIdentityModel(): io.reactivex.Flowable<Optional2<IdentityModelResponse>> {
        if (!identityFlag.getAndSet(true)) {
            identitySubject.onNext(Optional2(getIdentityModel()))
        }
        return identitySubject
            .toObservable()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .distinctUntilChanged()
    }

    fun getUserAdacId(): String? = preferences.getString(USER_DATA_ADAC_ID, null).also {
        Logger.debug(this, "[ADAC_LOGIN_DEBUG] getUserAdacId returns $it")
    }

    fun getCachedUserId(): String? = preferences.getString(USER_DATA_ID_KEY, null)

    @Synchronized
    fun saveIdentityModel(identityModel: IdentityModelResponse,
                          membershipCardDataOptional: com.google.common.base.Optional<MembershipCardData>): IdentityModelResponse {
        @Suppress("UNCHECKED_CAST")
        val map = identityAdapter.toJsonValue(identityModel) as Map<String, Any>
        Logger.debug(this@IdentityModelRepository, "[ADAC_LOGIN_DEBUG] Save Triggered for ID= ${identityModel.id}")
        // Copied into a mutable map so the optional card images and the type tag can be added
        // before saving.
        val map2 = map.toMutableMap()
        with(membershipCardDataOptional.orNull()) {
            this?.run {
                map2["data_bar.png"] = this.barBlob
                map2["data_matrix.png"] = this.matrixBlob
            }
        }
        map2["type"] = "current_user_view"

        // The document is saved under the cached id and then read back, so callers and streams get
        // what the store holds; if parsing yields null, an empty model is used.
        return getCachedUserId().let { id ->
            Logger.debug(this@IdentityModelRepository, "[ADAC_LOGIN_DEBUG] Save is using cached ID= ${getUserAdacId()}")
            val savedId = couchbase.saveDocument(DatabaseScope.LocalScope, id, map2, true)
            couchbase.getDocument2(DatabaseScope.LocalScope, savedId)
        }.let { savedIdentityModel ->
            identityAdapter.fromJsonValue(savedIdentityModel?.properties)
        }.let { identityCopy ->
            val userData = identityCopy
                ?: IdentityModelResponse()
            setCachedUserId(userData.docId)
            setUserAdacId(identityModel.id)
            identitySubject.onNext(Optional2(userData.copy()))
            // Runs after the new id is cached; apply updates the in-memory preferences at once, so
            // this read finds the saved document.
            membershipCardSubject.onNext(Optional2(getMembershipCardData()))
            Logger.debug(this@IdentityModelRepository, "Current user persisted: $userData")
            userData
        }
    }

    /**
     * Storing null removes the key, which is how delete clears the id; apply writes to disk in the
     * background.
     */
    fun setCachedUserId(value: String?) =
        preferences.edit().putString(USER_DATA_ID_KEY, value).apply()

    fun setUserAdacId(value: String?) {
        Logger.debug(this, "[ADAC_LOGIN_DEBUG] saveUserAdacId $value")
        preferences.edit().putString(USER_DATA_ADAC_ID, value).apply()
    }

    companion object {
        private const val USER_DATA_ID_KEY = "USER_DATA_ID_KEY"
        private const val USER_DATA_ADAC_ID = "USER_DATA_ADAC_ID"
    }
}
