/*
 * Implements the Room database for its single table, elronex_tracked_events. Room calls
 * createOpenHelper to get a SQLite helper whose callback creates the table on a new file and
 * checks on each open that the live columns match the expected layout. onOpen stores the open
 * database and starts change tracking before it notifies any registered callbacks. clearAllTables
 * empties the table, then checkpoints the write-ahead log and vacuums the file. The schema is
 * version 1, with no auto-migrations and no type converters, and the one DAO is built lazily and
 * shared.
 */
package com.elronex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ElroNexDatabase_Impl extends ElroNexDatabase {
  // Volatile so that the double-checked creation in trackEventDao publishes a fully constructed
  // DAO to other threads.
  private volatile TableBannerTrackEventDao _tableBannerTrackEventDao;

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless the database allows main-thread queries,
    // because the delete and vacuum below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it either removes every row or none, and observers of
      // the table are notified once.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `elronex_tracked_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint the WAL, then reclaim space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, and endTransaction closes only this nesting
      // level. If a caller's outer transaction is still open, the vacuum is skipped and the file
      // keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the one table
    // is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "elronex_tracked_events");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 1. The two hash strings that follow it are what
    // RoomOpenHelper checks against room_master_table to detect a file built from a different
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Only id and count are NOT NULL, and id autoincrements. This layout must stay identical
        // to the column map in onValidateSchema, or opening the file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `elronex_tracked_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bannerId` TEXT, `eventId` TEXT, `relation` TEXT, `property` TEXT, `value` TEXT, `fromValue` TEXT, `toValue` TEXT, `count` INTEGER NOT NULL, `createdDateTime` TEXT, `updatedDateTime` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash into the bookkeeping row so that later opens can compare
        // it with the hash given to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebc9ecc59668fd8ed96179c3da0c0465')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // After the table is dropped, each registered callback is invoked in list order with the
        // same database.
        db.execSQL("DROP TABLE IF EXISTS `elronex_tracked_events`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase must be set and the invalidation tracker initialised before the callbacks run,
        // so that callback code can query and observe through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // No FTS tables exist in this schema, so there are no sync triggers to drop before a
        // migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives the name, type, not-null flag, primary-key position (1 only for id)
        // and no default value. The layout is then compared with what TableInfo.read finds in the
        // file.
        final HashMap<String, TableInfo.Column> _columnsElronexTrackedEvents = new HashMap<String, TableInfo.Column>(11);
        _columnsElronexTrackedEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("bannerId", new TableInfo.Column("bannerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("relation", new TableInfo.Column("relation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("property", new TableInfo.Column("property", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("fromValue", new TableInfo.Column("fromValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("toValue", new TableInfo.Column("toValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("createdDateTime", new TableInfo.Column("createdDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElronexTrackedEvents.put("updatedDateTime", new TableInfo.Column("updatedDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysElronexTrackedEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesElronexTrackedEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoElronexTrackedEvents = new TableInfo("elronex_tracked_events", _columnsElronexTrackedEvents, _foreignKeysElronexTrackedEvents, _indicesElronexTrackedEvents);
        final TableInfo _existingElronexTrackedEvents = TableInfo.read(db, "elronex_tracked_events");
        // Any difference, such as a missing column or a changed type or nullability, returns an
        // invalid result whose message shows both layouts, and Room then refuses to open the
        // database.
        if (!_infoElronexTrackedEvents.equals(_existingElronexTrackedEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "elronex_tracked_events(com.elronex.database.TableBannerTrackEvent).\n"
                  + " Expected:\n" + _infoElronexTrackedEvents + "\n"
                  + " Found:\n" + _existingElronexTrackedEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ebc9ecc59668fd8ed96179c3da0c0465", "e376c5732e00311f2e4d029ca70af6cd");
    // Wraps the callback in a helper configuration using the builder's context and file name, and
    // lets the configured factory create the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that the converters listed for each DAO are registered. This DAO reports an
    // empty list.
    _typeConvertersMap.put(TableBannerTrackEventDao.class, TableBannerTrackEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TableBannerTrackEventDao trackEventDao() {
    // Double-checked locking means the lock is taken only until the DAO exists. The second null
    // check inside the lock stops two racing threads from each creating one.
    if (_tableBannerTrackEventDao != null) {
      return _tableBannerTrackEventDao;
    } else {
      synchronized(this) {
        if(_tableBannerTrackEventDao == null) {
          _tableBannerTrackEventDao = new TableBannerTrackEventDao_Impl(this);
        }
        return _tableBannerTrackEventDao;
      }
    }
  }
}
