// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a stored document: id, revision, sequence and properties.
package com.couchbase.lite;

import java.util.Map;

public class Document extends Dictionary {
    final String id;
    String revisionID;
    long sequence;

    Document(String id, String revisionID, long sequence, Map<String, Object> data) {
        super(data);
        this.id = id;
        this.revisionID = revisionID;
        this.sequence = sequence;
    }

    public String getId() { return id; }

    public String getRevisionID() { return revisionID; }

    public long getSequence() { return sequence; }

    public MutableDocument toMutable() { return new MutableDocument(id, revisionID, sequence, toMap()); }
}
