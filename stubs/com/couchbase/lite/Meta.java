// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a document's metadata as query expressions.
package com.couchbase.lite;

public final class Meta {
    public static final Expression id = new Expression("id", Document::getId);
    public static final Expression sequence = new Expression("sequence", Document::getSequence);

    private Meta() {}
}
