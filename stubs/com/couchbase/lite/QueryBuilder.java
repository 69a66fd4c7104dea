// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// starts a query.
package com.couchbase.lite;

import java.util.Arrays;

public final class QueryBuilder {
    private QueryBuilder() {}

    public static Select select(SelectResult... results) { return new Select(Arrays.asList(results)); }
}
