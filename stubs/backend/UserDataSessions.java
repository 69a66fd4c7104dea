// Local replacement for the app's backend: the sessions for syncing the per-user database,
// answered at GET cdbsession/userdata (user id in the "UserId" header). Keeps one session per user:
// a user's unexpired session is answered again, an expired or missing one is replaced by a new one
// (Id, Cookie, Expiration one day ahead, OwnerId). The owner id is the user id unless set here.
// An OAUTH route: answered only for the signed-in user (Identity).
package backend;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;

public final class UserDataSessions {

    public static final String COOKIE = "SyncGatewaySession";

    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private final Map<String, String> owners = new LinkedHashMap<>();
    private Duration lifetime = Duration.ofDays(1);

    void register(LocalBackend backend) {
        backend.oauthRoute("GET", "cdbsession/userdata", exchange -> session(backend, exchange));
    }

    private synchronized MockResponse session(LocalBackend backend, Exchange exchange) throws IOException {
        String userId = exchange.header("UserId");
        if (userId == null || userId.isEmpty()) throw new IOException("UserId header is required");
        Map<String, Object> session = sessions.get(userId);
        if (session == null || !Instant.parse((String) session.get("Expiration")).isAfter(Instant.now())) {
            session = new LinkedHashMap<>();
            session.put("Id", UUID.randomUUID().toString());
            session.put("Cookie", COOKIE);
            session.put("Expiration", Instant.now().plus(lifetime).truncatedTo(ChronoUnit.SECONDS).toString());
            session.put("OwnerId", owners.getOrDefault(userId, userId));
            sessions.put(userId, session);
        }
        return backend.json(LocalBackend.envelope(session, true, Collections.emptyList()));
    }

    /** Sets the owner id given to this user's next session. */
    public synchronized void setOwnerId(String userId, String ownerId) {
        owners.put(userId, ownerId);
    }

    /** Sets how long new sessions stay valid. */
    public synchronized void setLifetime(Duration lifetime) {
        this.lifetime = lifetime;
    }

    /** The user's current session id, or null when none was issued. */
    public synchronized String sessionId(String userId) {
        Map<String, Object> session = sessions.get(userId);
        return session == null ? null : (String) session.get("Id");
    }

    /** Ends the user's session, so the next request gets a new one. */
    public synchronized void revoke(String userId) {
        sessions.remove(userId);
    }
}
