// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the server address of a replicator.
package com.couchbase.lite;

import java.net.URI;

public final class URLEndpoint {
    private final URI url;

    public URLEndpoint(URI url) {
        this.url = url;
    }
}
