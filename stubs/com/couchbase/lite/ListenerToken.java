// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the handle of a registered listener.
package com.couchbase.lite;

public final class ListenerToken {
    ListenerToken() {}
}
