// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the columns of a query.
package com.couchbase.lite;

import java.util.List;

public final class Select {
    final List<SelectResult> results;

    Select(List<SelectResult> results) {
        this.results = results;
    }

    public From from(DataSource dataSource) { return new From(this, dataSource); }
}
