// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// one row of a query, by column name.
package com.couchbase.lite;

import java.util.Map;

public final class Result {
    private final Map<String, Object> row;

    Result(Map<String, Object> row) {
        this.row = row;
    }

    public String getString(String key) {
        Object value = row.get(key);
        return value instanceof String ? (String) value : null;
    }

    public long getLong(String key) {
        Object value = row.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public Dictionary getDictionary(String key) {
        Object value = row.get(key);
        return value instanceof Map ? new Dictionary(Dictionary.copyMap((Map<?, ?>) value)) : null;
    }

    public Map<String, Object> toMap() { return Dictionary.copyMap(row); }
}
