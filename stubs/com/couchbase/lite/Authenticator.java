// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the credentials a replicator would present.
package com.couchbase.lite;

public abstract class Authenticator {
    Authenticator() {}
}
