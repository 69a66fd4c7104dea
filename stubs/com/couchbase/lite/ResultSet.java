// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the rows a query gave.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

public final class ResultSet {
    private final List<Result> results;

    ResultSet(List<Result> results) {
        this.results = results;
    }

    public List<Result> allResults() { return new ArrayList<>(results); }
}
