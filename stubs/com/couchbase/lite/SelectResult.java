// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// one column of a query's results.
package com.couchbase.lite;

public final class SelectResult {
    /** Null selects all properties, under the database's name. */
    final Expression expression;

    private SelectResult(Expression expression) {
        this.expression = expression;
    }

    public static SelectResult all() { return new SelectResult(null); }

    public static SelectResult expression(Expression expression) { return new SelectResult(expression); }
}
