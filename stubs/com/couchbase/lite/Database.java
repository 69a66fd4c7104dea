// Local stand-in for the Couchbase Lite SDK, which can't be had here:
// a document store in the directory <configuration directory>/<name>.cblite2, one JSON file a
// document under docs/, blob contents under Attachments/, the last sequence number in "sequence".
package com.couchbase.lite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class Database {
    /** One lock for all databases, so that two instances opened on one directory don't interleave. */
    private static final Object LOCK = new Object();

    private final String name;
    private final DatabaseConfiguration config;
    private final File dir;

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        this.name = name;
        this.config = config;
        this.dir = databaseDir(name, new File(config.getDirectory()));
        synchronized (LOCK) {
            File docs = new File(dir, "docs");
            if (!docs.isDirectory() && !docs.mkdirs()) throw error(CouchbaseLiteException.CANT_OPEN_FILE, "Cannot create database " + dir, null);
        }
    }

    public static boolean exists(String name, File directory) {
        return databaseDir(name, directory).isDirectory();
    }

    public String getName() { return name; }

    public DatabaseConfiguration getConfig() { return config; }

    public Document getDocument(String id) throws CouchbaseLiteException {
        synchronized (LOCK) {
            return read(docFile(id));
        }
    }

    /** Last write wins: the document replaces whatever is stored under its id. */
    public void save(MutableDocument document) throws CouchbaseLiteException {
        synchronized (LOCK) {
            write(document, getDocument(document.getId()));
        }
    }

    /**
     * When the stored document is not the revision the given one was read from (changed, deleted, or
     * there when the given one is new), the handler decides: true saves, false leaves the stored one.
     */
    public boolean save(MutableDocument document, ConflictHandler conflictHandler) throws CouchbaseLiteException {
        synchronized (LOCK) {
            Document current = getDocument(document.getId());
            String currentRevision = current == null ? null : current.getRevisionID();
            if (!Objects.equals(currentRevision, document.getRevisionID()) && !conflictHandler.handle(document, current)) {
                return false;
            }
            write(document, current);
            return true;
        }
    }

    /**
     * Removes the document's file outright, and passes silently when the file is already gone;
     * Couchbase Lite instead saves a deleted revision (a tombstone) that stays in the database and
     * can replicate.
     */
    public void delete(Document document) throws CouchbaseLiteException {
        synchronized (LOCK) {
            File file = docFile(document.getId());
            if (file.exists() && !file.delete()) throw error(CouchbaseLiteException.IO_ERROR, "Cannot delete " + file, null);
        }
    }

    /** Deletes the database directory with all its documents and blobs. */
    public void delete() throws CouchbaseLiteException {
        synchronized (LOCK) {
            if (!deleteTree(dir)) throw error(CouchbaseLiteException.IO_ERROR, "Cannot delete database " + dir, null);
        }
    }

    /** Nothing stays open between operations. */
    public void close() throws CouchbaseLiteException {}

    /**
     * Only holds the shared lock while the work runs; Couchbase Lite runs the batch as one
     * transaction, but here each save inside it is written on its own, so writes made before a
     * failure stay on disk.
     */
    public void inBatch(Runnable work) throws CouchbaseLiteException {
        synchronized (LOCK) {
            work.run();
        }
    }

    /**
     * Only records the key in the configuration object; nothing here encrypts, so documents and
     * blobs stay plain files, whereas Couchbase Lite re-encrypts the database file with the new
     * key.
     */
    public void changeEncryptionKey(EncryptionKey encryptionKey) throws CouchbaseLiteException {
        config.setEncryptionKey(encryptionKey);
    }

    /** All documents in sequence order, for queries. */
    List<Document> allDocuments() throws CouchbaseLiteException {
        synchronized (LOCK) {
            List<Document> documents = new ArrayList<>();
            File[] files = new File(dir, "docs").listFiles((folder, fileName) -> fileName.endsWith(".json"));
            if (files != null) {
                for (File file : files) documents.add(read(file));
            }
            documents.sort(Comparator.comparingLong(Document::getSequence));
            return documents;
        }
    }

    private static File databaseDir(String name, File directory) {
        return new File(directory, name + ".cblite2");
    }

    private File docFile(String id) {
        try {
            String fileName = URLEncoder.encode(id, "UTF-8").replace(".", "%2E").replace("*", "%2A");
            return new File(dir, "docs/" + fileName + ".json");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private File blobFile(String digest) {
        return new File(dir, "Attachments/" + digest.replace('/', '_').replace('+', '-') + ".blob");
    }

    private Document read(File file) throws CouchbaseLiteException {
        if (!file.isFile()) return null;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            @SuppressWarnings("unchecked")
            Map<String, Object> properties = (Map<String, Object>) fromJson(json.getJSONObject("properties"));
            return new Document(json.getString("id"), json.getString("rev"), json.getLong("sequence"), properties);
        } catch (IOException | JSONException e) {
            throw error(CouchbaseLiteException.CORRUPT_DATA, "Cannot read " + file, e);
        }
    }

    private void write(MutableDocument document, Document current) throws CouchbaseLiteException {
        try {
            long sequence = nextSequence();
            String previous = current != null ? current.getRevisionID() : document.getRevisionID();
            int generation = previous == null ? 1 : Integer.parseInt(previous.substring(0, previous.indexOf('-'))) + 1;
            String revision = generation + "-" + UUID.randomUUID().toString().replace("-", "");
            JSONObject json = new JSONObject()
                .put("id", document.getId())
                .put("rev", revision)
                .put("sequence", sequence)
                .put("properties", toJson(document.data));
            writeFile(docFile(document.getId()), json.toString().getBytes(StandardCharsets.UTF_8));
            document.revisionID = revision;
            document.sequence = sequence;
        } catch (IOException | JSONException e) {
            throw error(CouchbaseLiteException.IO_ERROR, "Cannot save " + document.getId(), e);
        }
    }

    private long nextSequence() throws IOException {
        File file = new File(dir, "sequence");
        long last = file.isFile() ? Long.parseLong(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim()) : 0;
        writeFile(file, String.valueOf(last + 1).getBytes(StandardCharsets.UTF_8));
        return last + 1;
    }

    /** Map, List and Blob values become JSON; a blob's content is written to its file first. */
    private Object toJson(Object value) throws IOException, JSONException {
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            return json;
        }
        if (value instanceof List) {
            JSONArray json = new JSONArray();
            for (Object item : (List<?>) value) json.put(toJson(item));
            return json;
        }
        if (value instanceof Blob) {
            Blob blob = (Blob) value;
            File file = blobFile(blob.digest());
            if (!file.isFile()) {
                byte[] content = blob.getContent();
                if (content == null) throw new IOException("Blob content is gone: " + blob.digest());
                writeFile(file, content);
            }
            return new JSONObject()
                .put("@type", "blob")
                .put("content_type", blob.contentType)
                .put("digest", blob.digest())
                .put("length", file.length());
        }
        return value == null ? JSONObject.NULL : value;
    }

    private Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            if ("blob".equals(json.optString("@type"))) {
                String digest = json.getString("digest");
                return new Blob(json.isNull("content_type") ? null : json.getString("content_type"), digest, blobFile(digest));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(json.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) list.add(fromJson(json.get(i)));
            return list;
        }
        if (value instanceof Integer) return ((Integer) value).longValue();
        return value == JSONObject.NULL ? null : value;
    }

    /** Writes a sibling temporary file and moves it over the target, so readers never see half a file. */
    private static void writeFile(File file, byte[] bytes) throws IOException {
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
        File temporary = new File(parent, file.getName() + ".tmp");
        Files.write(temporary.toPath(), bytes);
        Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        return file.delete() || !file.exists();
    }

    private static CouchbaseLiteException error(int code, String message, Throwable cause) {
        return new CouchbaseLiteException(message, cause, CouchbaseLiteException.DOMAIN, code);
    }
}
