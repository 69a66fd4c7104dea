// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// decides a save whose document changed in the database since it was read
// (true: save the given document over the stored one).
package com.couchbase.lite;

public interface ConflictHandler {
    boolean handle(MutableDocument document, Document oldDocument);
}
