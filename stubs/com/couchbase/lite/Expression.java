// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a query expression, evaluated against one stored document.
package com.couchbase.lite;

public class Expression {
    interface Evaluator {
        Object evaluate(Document document);
    }

    /** The result column name when selected; null gives a numbered column. */
    final String columnName;
    private final Evaluator evaluator;

    Expression(String columnName, Evaluator evaluator) {
        this.columnName = columnName;
        this.evaluator = evaluator;
    }

    public static Expression property(String property) {
        return new Expression(property, document -> document.data.get(property));
    }

    public static Expression string(String value) {
        return new Expression(null, document -> value);
    }

    public static Expression intValue(int value) {
        return new Expression(null, document -> (long) value);
    }

    /** Numbers compare by value; a missing or null side never matches. */
    public Expression equalTo(Expression expression) {
        return new Expression(null, document -> {
            Object left = evaluate(document);
            Object right = expression.evaluate(document);
            if (left instanceof Number && right instanceof Number) {
                return ((Number) left).doubleValue() == ((Number) right).doubleValue();
            }
            return left != null && left.equals(right);
        });
    }

    public Expression and(Expression expression) {
        return new Expression(null, document -> isTrue(evaluate(document)) && isTrue(expression.evaluate(document)));
    }

    Object evaluate(Document document) {
        return evaluator.evaluate(document);
    }

    static boolean isTrue(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        return value != null;
    }
}
