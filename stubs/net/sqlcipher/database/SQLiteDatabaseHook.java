// Local stand-in for SQLCipher for Android's hook around keying (see net.sqlcipher.database.SQLiteDatabase).
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
