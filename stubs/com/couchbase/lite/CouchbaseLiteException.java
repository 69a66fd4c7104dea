// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// the failure of a database operation.
package com.couchbase.lite;

import java.util.Map;

public final class CouchbaseLiteException extends Exception {
    static final String DOMAIN = "CouchbaseLite";
    static final int NOT_FOUND = 7;
    static final int CANT_OPEN_FILE = 11;
    static final int IO_ERROR = 12;
    static final int CORRUPT_DATA = 15;

    private final String domain;
    private final int code;

    public CouchbaseLiteException(String message) {
        this(message, null, DOMAIN, 0);
    }

    public CouchbaseLiteException(String message, Exception cause) {
        this(message, cause, DOMAIN, 0);
    }

    CouchbaseLiteException(String message, Throwable cause, String domain, int code) {
        super(message, cause);
        this.domain = domain;
        this.code = code;
    }

    public String getDomain() { return domain; }

    public int getCode() { return code; }

    /** No extra error info is kept here. */
    public Map<String, Object> getInfo() { return null; }
}
