/*
 * Implements InformationDao on a RoomDatabase. The constructor prepares an INSERT OR REPLACE
 * adapter that binds the four fields of an Information; insert runs it inside a transaction, and
 * findByColumnId maps cursor rows back into Information objects. The database handle is the one
 * owned by the database class, shared with its other DAOs.
 */
package com.dorvirex.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvirex.data.db.entity.Information;

import java.util.ArrayList;
import java.util.List;

public final class InformationDaoImpl implements InformationDao {
  private final RoomDatabase database;

  /**
   * Raw type holding an EntityInsertionAdapter<Information>; insert passes it only Information
   * values, matching the type it was built with.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public InformationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Information>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Information`(`column_id`,`time`,`keyword`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Information value) {
        // Positions 1 to 4 follow the column order in createQuery; changing one without the other
        // writes fields into the wrong columns.
        stmt.bindLong(1, value.getColumn_id());
        stmt.bindLong(2, value.getTime());
        // A null keyword or value binds SQL NULL. The table declares these columns NOT NULL with
        // no default, so SQLite rejects the row with a constraint error and the surrounding
        // transaction rolls back.
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    // The delete and update adapters are built but not kept.
    new EntityDeletionOrUpdateAdapter<Information>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Information` WHERE `column_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Information value) {
        stmt.bindLong(1, value.getColumn_id());
      }
    };
    new EntityDeletionOrUpdateAdapter<Information>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Information` SET `column_id` = ?,`time` = ?,`keyword` = ?,`value` = ? WHERE `column_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Information value) {
        stmt.bindLong(1, value.getColumn_id());
        stmt.bindLong(2, value.getTime());
        if (value.getKeyword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyword());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        stmt.bindLong(5, value.getColumn_id());
      }
    };
  }

  @Override
  public List<Information> findByColumnId(int column_id) {
    final String _sql = "SELECT * FROM Information WHERE column_id == ?";
    // The query object comes from a shared pool, sized for one argument, and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is bound as a long, which widens without loss.
    _statement.bindLong(_argIndex, column_id);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are looked up by name once rather than per row, and the lookup throws if
      // the result lacks a column.
      final int _cursorIndexOfColumnId = _cursor.getColumnIndexOrThrow("column_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      // Capacity is the row count. Since column_id is the primary key, the list holds zero or one
      // item; it is empty, never null, when no row matches.
      final List<Information> _result = new ArrayList<Information>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Information _item;
        final int _tmpColumn_id;
        _tmpColumn_id = _cursor.getInt(_cursorIndexOfColumnId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpKeyword;
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new Information(_tmpColumn_id,_tmpTime,_tmpKeyword,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Information information) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    // With REPLACE, a second insert with column_id 7 deletes the first row and leaves a single row
    // holding the second object's time, keyword and value.
    database.beginTransaction();
    try {
      insertionAdapter.insert(information);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
