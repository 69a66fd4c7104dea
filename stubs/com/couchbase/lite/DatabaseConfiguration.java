// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// where a database lives (default: the context's files dir) and its key.
package com.couchbase.lite;

public final class DatabaseConfiguration {
    private String directory = CouchbaseLite.defaultDirectory();
    private EncryptionKey encryptionKey;

    public String getDirectory() { return directory; }

    public void setDirectory(String directory) { this.directory = directory; }

    public EncryptionKey getEncryptionKey() { return encryptionKey; }

    public void setEncryptionKey(EncryptionKey encryptionKey) { this.encryptionKey = encryptionKey; }
}
