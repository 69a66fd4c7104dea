/*
 * Keeps one process-wide client that builds the Room database file "ElroNexDatabase" on first use
 * and hands that same database object to every later caller.
 */
package com.elronex.database;

import android.content.Context;

import androidx.room.Room;

public class DatabaseClient {

    private Context mCtx;
    private static DatabaseClient mInstance;

    //our app database object
    private ElroNexDatabase appDatabase;
    /**
     * Private so instances come only from getInstance, which keeps the database builder from
     * running more than once per process.
     */
    private DatabaseClient(Context mCtx) {
        this.mCtx = mCtx;

        //creating the app database with Room database builder
        appDatabase = Room.databaseBuilder(mCtx, ElroNexDatabase.class, "ElroNexDatabase").e().c().b()
                .d();
    }
    /**
     * Synchronized so two threads making the first call cannot each build a client. Only the first
     * caller's Context is kept, and later contexts are ignored.
     */
    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }
    public ElroNexDatabase getAppDatabase() {
        return appDatabase;
    }
}
