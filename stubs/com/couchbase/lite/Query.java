// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a query that can be run.
package com.couchbase.lite;

public interface Query {
    ResultSet execute() throws CouchbaseLiteException;

    void removeChangeListener(ListenerToken token);
}
