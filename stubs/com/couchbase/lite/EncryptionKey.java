// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a database key; it is kept on the configuration, the files are not encrypted.
package com.couchbase.lite;

public final class EncryptionKey {
    private final byte[] key;

    public EncryptionKey(byte[] key) {
        this.key = key.clone();
    }

    /** A key made from a password. */
    public EncryptionKey(String password) {
        this(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
