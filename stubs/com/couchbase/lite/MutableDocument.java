// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a document being edited; Database.save stores it.
package com.couchbase.lite;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Edits a document's fields in place; without an id, a random UUID becomes the id.
 */
public final class MutableDocument extends Document {
    public MutableDocument() {
        this(UUID.randomUUID().toString());
    }

    public MutableDocument(String id) {
        this(id, null, 0, new LinkedHashMap<>());
    }

    MutableDocument(String id, String revisionID, long sequence, Map<String, Object> data) {
        super(id, revisionID, sequence, data);
    }

    public MutableDocument setData(Map<String, Object> data) {
        this.data.clear();
        this.data.putAll(copyMap(data));
        return this;
    }

    public MutableDocument setValue(String key, Object value) {
        data.put(key, copy(value));
        return this;
    }

    public MutableDocument setBlob(String key, Blob value) {
        data.put(key, value);
        return this;
    }

    public MutableDocument remove(String key) {
        data.remove(key);
        return this;
    }
}
