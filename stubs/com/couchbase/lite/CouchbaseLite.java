// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// keeps the default database directory (the context's files dir).
package com.couchbase.lite;

import android.content.Context;

import java.io.File;

public final class CouchbaseLite {
    private static volatile File filesDir;

    private CouchbaseLite() {}

    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static String defaultDirectory() {
        if (filesDir == null) throw new IllegalStateException("CouchbaseLite.init(context) has not been called");
        return filesDir.getAbsolutePath();
    }
}
