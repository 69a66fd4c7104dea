// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// picks the document that settles a replication conflict.
package com.couchbase.lite;

public interface ConflictResolver {
    Document resolve(Conflict conflict);
}
