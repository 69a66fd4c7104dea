// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a filtered query grouped by expressions.
package com.couchbase.lite;

public final class GroupBy implements Query {
    private final Where where;
    private final Expression[] expressions;

    GroupBy(Where where, Expression[] expressions) {
        this.where = where;
        this.expressions = expressions;
    }

    @Override
    public ResultSet execute() throws CouchbaseLiteException {
        return where.execute(expressions);
    }

    /** No listeners are ever added to a query here, so there is nothing to remove. */
    @Override
    public void removeChangeListener(ListenerToken token) {}
}
