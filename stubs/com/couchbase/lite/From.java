// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the columns and the database of a query.
package com.couchbase.lite;

public final class From {
    final Select select;
    final DataSource dataSource;

    From(Select select, DataSource dataSource) {
        this.select = select;
        this.dataSource = dataSource;
    }

    public Where where(Expression expression) { return new Where(this, expression); }
}
