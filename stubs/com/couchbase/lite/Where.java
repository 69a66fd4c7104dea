// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a query filtered by an expression; it runs over all stored documents in sequence order.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Where implements Query {
    private final From from;
    private final Expression expression;

    Where(From from, Expression expression) {
        this.from = from;
        this.expression = expression;
    }

    public GroupBy groupBy(Expression... expressions) { return new GroupBy(this, expressions); }

    @Override
    public ResultSet execute() throws CouchbaseLiteException {
        return execute(new Expression[0]);
    }

    /** No listeners are ever added to a query here, so there is nothing to remove. */
    @Override
    public void removeChangeListener(ListenerToken token) {}

    /** With grouping, the first document of each group of equal values gives the group's row. */
    ResultSet execute(Expression[] groupBy) throws CouchbaseLiteException {
        Database database = from.dataSource.database;
        List<Result> results = new ArrayList<>();
        Set<List<Object>> groups = new HashSet<>();
        for (Document document : database.allDocuments()) {
            if (!Expression.isTrue(expression.evaluate(document))) continue;
            List<Object> group = new ArrayList<>();
            for (Expression key : groupBy) group.add(key.evaluate(document));
            if (groupBy.length > 0 && !groups.add(group)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            int column = 0;
            for (SelectResult selectResult : from.select.results) {
                column++;
                Expression selected = selectResult.expression;
                if (selected == null) row.put(database.getName(), document.toMap());
                else row.put(selected.columnName != null ? selected.columnName : "$" + column, selected.evaluate(document));
            }
            results.add(new Result(row));
        }
        return new ResultSet(results);
    }
}
