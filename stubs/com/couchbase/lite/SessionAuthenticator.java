// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// session id credentials.
package com.couchbase.lite;

public final class SessionAuthenticator extends Authenticator {
    private final String sessionID;

    public SessionAuthenticator(String sessionID) {
        this.sessionID = sessionID;
    }
}
