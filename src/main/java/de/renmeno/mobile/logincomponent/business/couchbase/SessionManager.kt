/*
 * Supplies a session id, preferring a still-valid copy stored in private SharedPreferences over a
 * network fetch. A session that comes back from either source is written back to prefs along with
 * its owner id. Any failure ends as an empty Optional, and an HTTP 401 also opens the login flow
 * on the current activity. Both values live in the COUCHBASE_SESSION_ID prefs file, which the
 * public read and clear methods work on directly.
 */
package de.renmeno.mobile.logincomponent.business.couchbase

import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import de.renmeno.mobile.core.apim.ApimResponse
import de.renmeno.mobile.logincomponent.business.couchbase.CouchbaseSessionEndpoint.SessionId

import util.Optional

import io.reactivex.Maybe
import io.reactivex.Single

import app.provider.LoginFlow

import app.ext.Logger
import app.ext.RxExtensions

import retrofit2.HttpException

import app.lifecycle.CurrentActivityTracker

import app.apim.ServiceFactory

class SessionManager(
    context: Context,
    private val retrofitBuilder: ServiceFactory,
    moshi: Moshi,
    private val topmostActivityDetector: CurrentActivityTracker,
    private val loginScreenLauncher: LoginFlow
) {

    /**
     * Lazy, so the Retrofit service is created on the first network fetch rather than in the
     * constructor.
     */
    private val endpoint by lazy {
        retrofitBuilder.createService<CouchbaseSessionEndpoint>(CouchbaseSessionEndpoint::class.java)
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("COUCHBASE_SESSION_ID", Context.MODE_PRIVATE)
    private val sessionIdAdapter: JsonAdapter<SessionId> = moshi.adapter(SessionId::class.java)

    fun fetchSessionSafely(userId: String): Single<Optional<SessionId>> {
        // onErrorReturn means subscribers never see an error; a stored-session parse failure or
        // any network failure becomes Optional(null).
        return RxExtensions.applySchedulers(fetchSessionId(userId)).onErrorReturn {
            // Only a 401 starts the login flow. Other HTTP codes and non-HTTP errors just yield
            // the empty result.
            if ((it as? HttpException)?.code() == 401) {
                showLoginScreen()
            }
            Optional(null)
        }
    }

    private fun readOwnerId(): String? {
        val value = prefs.getString(COUCHBASE_OWNER_ID_KEY, null)
        Logger.log(this, "[ADAC_LOGIN_DEBUG] getOwnerId returns $value")
        return value
    }

    private fun saveOwnerId(ownerId: String?) {
        Logger.log(this, "[ADAC_LOGIN_DEBUG] Saving new owner ID= $ownerId")
        // A null ownerId removes the key, because SharedPreferences treats a null string as
        // removal. apply writes the value asynchronously.
        prefs.edit().putString(COUCHBASE_OWNER_ID_KEY, ownerId).apply()
    }

    @JvmName("resolveEndpoint") private fun getEndpoint() = endpoint
    private fun fetchSessionId(userId: String?): Single<Optional<SessionId>> {
        Logger.log(this, "[ADAC_LOGIN_DEBUG] trying to get sessionId for userID= $userId")
        // The endpoint is called only when no valid stored session exists. The response's data is
        // saved without checking isValid, whereas a stored session is simply rewritten with the
        // same values.
        return loadStoredSession().switchIfEmpty(getEndpoint().getSessionId(userId).map(SessionIdExtractor))
                .map {
                    // The session id is logged only as *** when present; the owner id is logged in
                    // full.
                    Logger.log(this, "[ADAC_LOGIN_DEBUG] Received session ID for userID= $userId, it contains ownerID= ${it.ownerId}, sessionId= ${it.sessionId?.let { "***" }}")
                    saveSessionId(it)
                    saveOwnerId(it.ownerId)
                    Logger.log(this, "Save session ID: ${it.sessionId?.let { "***" }}")
                    Optional(it)
                }
    }

    /**
     * When readSessionFromPrefs returns null, the Maybe completes empty, which triggers
     * switchIfEmpty's network fallback.
     */
    private fun loadStoredSession(): Maybe<SessionId> = Maybe.fromCallable {
       return@fromCallable readSessionFromPrefs()
    }

    companion object {
        private const val COUCHBASE_OWNER_ID_KEY = "COUCHBASE_OWNER_ID_KEY"
        private const val COUCHBASE_SESSION_ID_KEY = "COUCHBASE_SESSION_ID_KEY"
    }

    private object SessionIdExtractor : (ApimResponse<SessionId>) -> SessionId {
        override fun invoke(response: ApimResponse<SessionId>): SessionId = response.data
    }

    fun clearOwnerId() {
        // Reads the current owner id before removing it, only for the log line.
        Logger.log(this, "[ADAC_LOGIN_DEBUG] Delete OwnerId= ${readOwnerId()}")
        prefs.edit().remove(COUCHBASE_OWNER_ID_KEY).apply()
    }

    fun clearSessionId() {
        Logger.log(this, "[ADAC_LOGIN_DEBUG] Deleting sessionID= ${readSessionFromPrefs()?.let { "***" }}")
        // Storing null removes the key.
        prefs.edit().putString(COUCHBASE_SESSION_ID_KEY, null).apply()
    }

    fun saveSessionId(sessionId: SessionId?) {
        // A null sessionId stores null, which clears the stored session.
        val serializedSessionId = sessionId?.let(sessionIdAdapter::toJson)
        Logger.log(this, "[ADAC_LOGIN_DEBUG] Saving sessionID= ${serializedSessionId?.let { "***" }}")
        prefs.edit().putString(COUCHBASE_SESSION_ID_KEY, serializedSessionId).apply()
    }

    private fun showLoginScreen() {
        // The login flow is started only if the topmost activity is a FragmentActivity; otherwise
        // a 401 just yields the empty result.
        val currentActivity = topmostActivityDetector.currentActivity as? FragmentActivity
        if (currentActivity != null) {
            // The subscription is not kept, so the login result is ignored and cannot be cancelled
            // from here.
            loginScreenLauncher.startLogin(currentActivity).ignoreElement().subscribe()
        }
    }

    /**
     * Returns null when the key is missing, blank, parses to null, or holds a session that is
     * expired or has no expiration. An expired entry stays in prefs until it is overwritten or
     * cleared.
     */
    fun readSessionFromPrefs(): SessionId? {
        val serializedSessionId = prefs.getString(COUCHBASE_SESSION_ID_KEY, null)
        if (serializedSessionId == null) {
            Logger.log(this, "[ADAC_LOGIN_DEBUG] sessionID not present in prefs")
        }
        return serializedSessionId?.takeIf {
            it.isNotBlank()
        }?.let {
            sessionIdAdapter.fromJson(it)
        }?.takeIf { it.isValid() }
    }

}
