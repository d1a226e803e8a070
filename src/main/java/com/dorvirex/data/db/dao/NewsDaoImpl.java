/*
 * Implements NewsDao on a RoomDatabase in the same way as the Information DAO, but keyed by a
 * String class_id, so the key itself may be null and is bound as NULL in that case. The
 * constructor prepares the INSERT OR REPLACE adapter; insert runs it in a transaction, and
 * findByClassId reads matching rows back into News objects. The database handle is shared with the
 * owning database and its other DAOs.
 */
package com.dorvirex.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorvirex.data.db.entity.News;

import java.util.ArrayList;
import java.util.List;

public final class NewsDaoImpl implements NewsDao {
  private final RoomDatabase database;

  /**
   * Raw type holding an EntityInsertionAdapter<News>; insert passes it only News values.
   */
  private final EntityInsertionAdapter insertionAdapter;

  public NewsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<News>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `News`(`class_id`,`time`,`keyword`,`value`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        // A null class_id binds NULL. The key column is declared NOT NULL with no default, so
        // SQLite refuses the row with a constraint error instead of storing a keyless entry.
        if (value.getClass_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClass_id());
        }
        // Positions follow the column order in createQuery: class_id, time, keyword, value.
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
      }
    };
    // The delete and update adapters are built but not kept.
    new EntityDeletionOrUpdateAdapter<News>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `News` WHERE `class_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        if (value.getClass_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClass_id());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<News>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `News` SET `class_id` = ?,`time` = ?,`keyword` = ?,`value` = ? WHERE `class_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        if (value.getClass_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClass_id());
        }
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
        if (value.getClass_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClass_id());
        }
      }
    };
  }

  @Override
  public List<News> findByClassId(String class_id) {
    final String _sql = "SELECT * FROM News WHERE class_id == ?";
    // The query object comes from a shared pool, sized for one argument, and is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null argument, the condition class_id == NULL is never true in SQL, so the method
    // returns an empty list instead of failing.
    if (class_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, class_id);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are found once by name and throw if the result lacks a column.
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      // Because class_id is the primary key, at most one row matches. The result is an empty list,
      // never null, when nothing matches.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final News _item;
        final String _tmpClass_id;
        _tmpClass_id = _cursor.getString(_cursorIndexOfClassId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpKeyword;
        _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new News(_tmpClass_id,_tmpTime,_tmpKeyword,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, whether the loop finished
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(News news) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    // With REPLACE, inserting two News objects with class_id "a" leaves one row carrying the
    // second object's time, keyword and value.
    database.beginTransaction();
    try {
      insertionAdapter.insert(news);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
