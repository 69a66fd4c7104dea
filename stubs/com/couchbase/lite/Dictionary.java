// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a read-only map of properties (strings, numbers, booleans, maps, lists, blobs).
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Dictionary {
    final Map<String, Object> data;

    Dictionary(Map<String, Object> data) {
        this.data = data;
    }

    public List<String> getKeys() { return new ArrayList<>(data.keySet()); }

    public Blob getBlob(String key) {
        Object value = data.get(key);
        return value instanceof Blob ? (Blob) value : null;
    }

    /**
     * A value stored as a Dictionary object rather than a Map is not an instance of Map, so it
     * gives null here; Couchbase Lite returns the nested dictionary.
     */
    public Dictionary getDictionary(String key) {
        Object value = data.get(key);
        return value instanceof Map ? new Dictionary(copyMap((Map<?, ?>) value)) : null;
    }

    public Array getArray(String key) {
        Object value = data.get(key);
        return value instanceof List ? new Array(copyList((List<?>) value)) : null;
    }

    public Map<String, Object> toMap() { return copyMap(data); }

    static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
        return copy;
    }

    static List<Object> copyList(List<?> list) {
        List<Object> copy = new ArrayList<>();
        for (Object value : list) copy.add(copy(value));
        return copy;
    }

    static Object copy(Object value) {
        if (value instanceof Dictionary) return copyMap(((Dictionary) value).data);
        if (value instanceof Array) return copyList(((Array) value).data);
        if (value instanceof Map) return copyMap((Map<?, ?>) value);
        if (value instanceof List) return copyList((List<?>) value);
        return value;
    }
}
