// Local stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher), whose native
// libraries are built for Android devices and don't load on this host JVM. It hands on to a
// SQLCipher-capable SQLite JDBC driver that runs here (io.github.willena:sqlite-jdbc, SQLite3
// Multiple Ciphers), set to SQLCipher 4's format. Only the members the old-database migration
// (app/migration) calls.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;

import org.sqlite.SQLiteConfig;
import org.sqlite.SQLiteJDBCLoader;
import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public static final int OPEN_READONLY = 0x00000001;

    private static final Pattern KEY_PRAGMA =
        Pattern.compile("\\s*PRAGMA\\s+key\\s*=\\s*\"(.*)\"\\s*;?\\s*", Pattern.CASE_INSENSITIVE);

    private Connection connection;
    private String key = "";

    public interface CursorFactory {
    }

    /** Loads the driver's native SQLite (with its ciphers) for this host. */
    public static void loadLibs(Context context) {
        try {
            SQLiteJDBCLoader.initialize();
        } catch (Exception e) {
            throw new IllegalStateException("SQLCipher's native library did not load", e);
        }
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        SQLiteDatabase database = new SQLiteDatabase();
        if (password.length > 0) database.key = new String(password, StandardCharsets.UTF_8);
        if (hook != null) hook.preKey(database);
        SQLiteMCConfig.Builder cipher = SQLiteMCSqlCipherConfig.getV4Defaults();
        if (!database.key.isEmpty()) cipher.withKey(database.key);
        SQLiteConfig config = cipher.build();
        config.setReadOnly((flags & OPEN_READONLY) != 0);
        try {
            database.connection = config.createConnection("jdbc:sqlite:" + path);
        } catch (SQLException e) {
            throw new SQLiteException("Could not open " + path, e);
        }
        if (hook != null) hook.postKey(database);
        return database;
    }

    /**
     * Before the file is open (in the hook's preKey) only the key can be set: the driver reads the
     * file as it opens it, so it takes the key then.
     */
    public void rawExecSQL(String sql) {
        if (connection == null) {
            Matcher keyPragma = KEY_PRAGMA.matcher(sql);
            if (!keyPragma.matches()) throw new SQLiteException("Only the key can be set before the database is open");
            key = keyPragma.group(1);
            return;
        }
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            if (selectionArgs != null) {
                for (int i = 0; i < selectionArgs.length; i++) statement.setString(i + 1, selectionArgs[i]);
            }
            try (ResultSet rows = statement.executeQuery()) {
                ResultSetMetaData meta = rows.getMetaData();
                String[] columns = new String[meta.getColumnCount()];
                for (int i = 0; i < columns.length; i++) columns[i] = meta.getColumnLabel(i + 1);
                MatrixCursor cursor = new MatrixCursor(columns);
                while (rows.next()) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < row.length; i++) row[i] = rows.getObject(i + 1);
                    cursor.addRow(row);
                }
                return cursor;
            }
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }
}
