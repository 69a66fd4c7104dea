// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// binary content with its content type, named by its SHA-1 digest; a saved
// blob's bytes live in a file of its database.
package com.couchbase.lite;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public final class Blob {
    final String contentType;
    private final byte[] content;
    private final File file;
    private String digest;

    public Blob(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content.clone();
        this.file = null;
    }

    /**
     * Unlike Couchbase Lite, which keeps the stream and reads it only when the blob's document is
     * saved, this stub reads the whole stream and closes it here, in the constructor.
     */
    public Blob(String contentType, InputStream stream) {
        this(contentType, readAll(stream));
    }

    Blob(String contentType, String digest, File file) {
        this.contentType = contentType;
        this.content = null;
        this.file = file;
        this.digest = digest;
    }

    /** Null when the blob's file is gone (e.g. its database was deleted). */
    public byte[] getContent() {
        if (content != null) return content.clone();
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public InputStream getContentStream() {
        if (content != null) return new ByteArrayInputStream(content);
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String digest() {
        if (digest == null) {
            try {
                digest = "sha1-" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(content));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return digest;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Blob && digest().equals(((Blob) other).digest());
    }

    @Override
    public int hashCode() { return digest().hashCode(); }

    private static byte[] readAll(InputStream stream) {
        try (InputStream in = stream) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
