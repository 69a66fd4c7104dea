// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a read-only list of property values.
package com.couchbase.lite;

import java.util.List;

public final class Array {
    final List<Object> data;

    Array(List<Object> data) {
        this.data = data;
    }

    public List<Object> toList() { return Dictionary.copyList(data); }
}
