// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// user name and password credentials.
package com.couchbase.lite;

public final class BasicAuthenticator extends Authenticator {
    private final String username;
    private final char[] password;

    public BasicAuthenticator(String username, char[] password) {
        this.username = username;
        this.password = password.clone();
    }
}
