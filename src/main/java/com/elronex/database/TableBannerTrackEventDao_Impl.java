/*
 * Runs every read and write on the tracked-events table through the Room database passed in. Write
 * statements are prepared once in the constructor as adapters or shared statements. Each write
 * method acquires its statement, binds arguments with null strings mapped to SQL NULL, and runs it
 * in a transaction that rolls back if anything throws. It then releases the statement in a finally
 * block. Reads bind a pooled RoomSQLiteQuery, copy every cursor row into a new entity through its
 * setters, and close the cursor and release the query even on failure. Every method first asserts
 * it is not inside a suspending transaction.
 */
package com.elronex.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TableBannerTrackEventDao_Impl implements TableBannerTrackEventDao {
  // The database that every statement here is compiled against. It also opens and ends the
  // transactions around each write.
  private final RoomDatabase __db;

  // Insert statement bound to one entity. The eleven fields are bound in the table's column order.
  private final EntityInsertionAdapter<TableBannerTrackEvent> __insertionAdapterOfTableBannerTrackEvent;

  // Update statement that rewrites a whole row chosen by its id.
  private final EntityDeletionOrUpdateAdapter<TableBannerTrackEvent> __updateAdapterOfTableBannerTrackEvent;

  // Shared statements are compiled once and reused across calls. Each acquire must be paired with
  // a release, or the next caller gets a fresh statement each time.
  private final SharedSQLiteStatement __preparedStmtOfIncreaseCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataBasedOnRetentionDays;

  public TableBannerTrackEventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTableBannerTrackEvent = new EntityInsertionAdapter<TableBannerTrackEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. An
        // entity with id 0 therefore gets a new id, while id 5 is inserted as 5 and aborts the
        // insert if row 5 already exists.
        return "INSERT OR ABORT INTO `elronex_tracked_events` (`id`,`bannerId`,`eventId`,`relation`,`property`,`value`,`fromValue`,`toValue`,`count`,`createdDateTime`,`updatedDateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TableBannerTrackEvent entity) {
        // Binds the id even when it is 0, because nullif in the SQL handles the new-row case.
        statement.bindLong(1, entity.getId());
        // Every nullable text field goes through bindNull when null, since binding a null string
        // directly would throw.
        if (entity.getBannerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBannerId());
        }
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventId());
        }
        if (entity.getRelation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelation());
        }
        if (entity.getProperty() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProperty());
        }
        if (entity.getValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getValue());
        }
        if (entity.getFromValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFromValue());
        }
        if (entity.getToValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getToValue());
        }
        // count is a primitive, so it is always bound and matches the NOT NULL column.
        statement.bindLong(9, entity.getCount());
        if (entity.getCreatedDateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedDateTime());
        }
        if (entity.getUpdatedDateTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUpdatedDateTime());
        }
      }
    };
    this.__updateAdapterOfTableBannerTrackEvent = new EntityDeletionOrUpdateAdapter<TableBannerTrackEvent>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten for the row whose id matches. If no row has
        // that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `elronex_tracked_events` SET `id` = ?,`bannerId` = ?,`eventId` = ?,`relation` = ?,`property` = ?,`value` = ?,`fromValue` = ?,`toValue` = ?,`count` = ?,`createdDateTime` = ?,`updatedDateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TableBannerTrackEvent entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getBannerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBannerId());
        }
        if (entity.getEventId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEventId());
        }
        if (entity.getRelation() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelation());
        }
        if (entity.getProperty() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProperty());
        }
        if (entity.getValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getValue());
        }
        if (entity.getFromValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFromValue());
        }
        if (entity.getToValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getToValue());
        }
        statement.bindLong(9, entity.getCount());
        if (entity.getCreatedDateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCreatedDateTime());
        }
        if (entity.getUpdatedDateTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUpdatedDateTime());
        }
        // Parameter 12 feeds the WHERE clause with the same id as parameter 1, so the row keeps
        // its id.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__preparedStmtOfIncreaseCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds 1 to count on every row with this eventId, not just one, and stamps all of them
        // with the new updatedDateTime. A null eventId binds NULL, and eventId = NULL is never
        // true, so nothing is updated.
        final String _query = "UPDATE elronex_tracked_events SET count = count + 1, updatedDateTime = ? WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM elronex_tracked_events";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataBasedOnRetentionDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The day count is joined into a modifier such as '-7 days', and the cutoff is the current
        // UTC time minus that, in 'YYYY-MM-DD HH:MM:SS' form. Rows whose createdDateTime text
        // sorts at or before the cutoff are deleted. The comparison is between strings, so only
        // values stored in that same form order correctly, and rows with NULL createdDateTime are
        // never deleted.
        final String _query = "DELETE FROM elronex_tracked_events WHERE createdDateTime <= strftime('%Y-%m-%d %H:%M:%S', datetime('now', '-' || ? || ' days'))";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TableBannerTrackEvent trackEvent) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, for example on a duplicate id, setTransactionSuccessful is skipped.
    // endTransaction then rolls back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTableBannerTrackEvent.insert(trackEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TableBannerTrackEvent trackEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is discarded here, so an unmatched id
      // passes silently.
      __updateAdapterOfTableBannerTrackEvent.handle(trackEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void increaseCount(final String eventId, final String updatedDateTime) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The statement is released in finally,
    // after endTransaction, so it returns to the shared slot even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncreaseCount.acquire();
    // updatedDateTime is parameter 1 and eventId is parameter 2, because the SET placeholder comes
    // before the WHERE one in the SQL.
    if (updatedDateTime == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, updatedDateTime);
    }
    if (eventId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, eventId);
    }
    __db.beginTransaction();
    try {
      // The number of rows touched is ignored, so calling this for an unknown eventId is a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncreaseCount.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Empties the table like clearAllTables but without the checkpoint and VACUUM, so the database
    // file is not shrunk.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDataBasedOnRetentionDays(final int days) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataBasedOnRetentionDays.acquire();
    int _argIndex = 1;
    // days is bound as an integer, and SQLite's || operator turns it into text inside the date
    // modifier.
    _stmt.bindLong(_argIndex, days);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataBasedOnRetentionDays.release(_stmt);
    }
  }

  @Override
  public List<TableBannerTrackEvent> getAll() {
    // SQLite column names are case-insensitive, so Id sorts by the id column. Rows that got
    // autoincrement ids therefore come back in insertion order.
    final String _sql = "SELECT * FROM elronex_tracked_events ORDER BY Id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read straight from the database rather than copied first, and no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.d(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.d(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.d(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.d(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.d(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.d(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.d(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.d(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.d(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.d(_cursor, "updatedDateTime");
      // The list is sized to the row count up front. An empty table returns an empty list, never
      // null.
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        final int _tmpId;
        // getInt narrows the stored integer to match the entity's int id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBannerId;
        // Each nullable column is checked with isNull before getString, so SQL NULL becomes a Java
        // null field.
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        final int _tmpCount;
        // count is NOT NULL in the schema, so it is read without a null check.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        // The entity is built with its no-argument constructor and filled through setters, so it
        // needs both.
        _item = new TableBannerTrackEvent();
        _item.setId(_tmpId);
        _item.setBannerId(_tmpBannerId);
        _item.setEventId(_tmpEventId);
        _item.setRelation(_tmpRelation);
        _item.setProperty(_tmpProperty);
        _item.setValue(_tmpValue);
        _item.setFromValue(_tmpFromValue);
        _item.setToValue(_tmpToValue);
        _item.setCount(_tmpCount);
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen here, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableBannerTrackEvent> getBannerTrackEvent(final String bannerId, final String eventId,
      final String property, final String value, final String relation, final String fromValue,
      final String toValue) {
    // Every filter uses =, so a null argument binds NULL and matches no row, even rows whose
    // column is NULL. Any null filter therefore returns an empty list.
    final String _sql = "SELECT * FROM elronex_tracked_events WHERE bannerId = ? AND eventId = ? AND property = ? AND value = ? AND relation = ? AND fromValue = ? AND toValue = ?";
    // Seven placeholders must be declared here to match the seven bound arguments below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (bannerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bannerId);
    }
    // Placeholder order is bannerId, eventId, property, value, relation, fromValue, toValue.
    // relation comes after value, unlike the table's column order, so reordering parameters must
    // follow the SQL.
    _argIndex = 2;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 3;
    if (property == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, property);
    }
    _argIndex = 4;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 5;
    if (relation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relation);
    }
    _argIndex = 6;
    if (fromValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromValue);
    }
    _argIndex = 7;
    if (toValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toValue);
    }
    // The check runs after binding but before any database access, so misuse fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.d(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.d(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.d(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.d(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.d(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.d(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.d(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.d(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.d(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.d(_cursor, "updatedDateTime");
      // Row mapping is the same as in getAll. Only the WHERE clause differs.
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBannerId;
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        final int _tmpCount;
        // count is read directly because the column cannot be NULL.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        // Each matching row becomes a separate entity, so duplicates of the same filter
        // combination all appear in the list.
        _item = new TableBannerTrackEvent();
        _item.setId(_tmpId);
        _item.setBannerId(_tmpBannerId);
        _item.setEventId(_tmpEventId);
        _item.setRelation(_tmpRelation);
        _item.setProperty(_tmpProperty);
        _item.setValue(_tmpValue);
        _item.setFromValue(_tmpFromValue);
        _item.setToValue(_tmpToValue);
        _item.setCount(_tmpCount);
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableBannerTrackEvent> getBannerTrackEvent(final String eventId) {
    // Matches on eventId alone, returning every row for that event across banners. A null eventId
    // returns an empty list.
    final String _sql = "SELECT * FROM elronex_tracked_events WHERE eventId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.d(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.d(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.d(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.d(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.d(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.d(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.d(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.d(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.d(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.d(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.d(_cursor, "updatedDateTime");
      // Mapping below repeats the other queries. Changing the table's columns means updating all
      // three readers and both binders.
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBannerId;
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        final int _tmpCount;
        // As in the other readers, count is read as a plain int with no null check.
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        // Built the same way as in the other readers, through the no-argument constructor and
        // setters.
        _item = new TableBannerTrackEvent();
        _item.setId(_tmpId);
        _item.setBannerId(_tmpBannerId);
        _item.setEventId(_tmpEventId);
        _item.setRelation(_tmpRelation);
        _item.setProperty(_tmpProperty);
        _item.setValue(_tmpValue);
        _item.setFromValue(_tmpFromValue);
        _item.setToValue(_tmpToValue);
        _item.setCount(_tmpCount);
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The DAO uses no type converters, so the database's converter map gets an empty list for it.
    return Collections.emptyList();
  }
}
