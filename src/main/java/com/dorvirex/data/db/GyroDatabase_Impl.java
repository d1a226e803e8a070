/*
 * Implements the Room database behind GyroDatabase, with two tables: Information, keyed by an
 * integer column_id, and News, keyed by a text class_id, each also holding time, keyword and value
 * columns. createOpenHelper builds a RoomOpenHelper callback that creates, drops and checks this
 * schema, then passes it to the configured SQLite helper factory; Room calls it while building the
 * database, before any DAO touches data. The two DAO getters each lazily build one implementation
 * that shares this database instance. clearAllTables empties both tables in one transaction and
 * then compacts the file.
 */
package com.dorvirex.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorvirex.data.db.dao.InformationDao;
import com.dorvirex.data.db.dao.InformationDaoImpl;
import com.dorvirex.data.db.dao.NewsDao;
import com.dorvirex.data.db.dao.NewsDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class GyroDatabase_Impl extends GyroDatabase {
  /**
   * Volatile so the unlocked first read in informationDao() sees a fully built instance published
   * by another thread.
   */
  private volatile InformationDao informationDao;

  private volatile NewsDao newsDao;

  @Override
  public InformationDao informationDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock. The second null
    // check inside the lock stops two threads that both saw null from building two DAOs, so every
    // caller gets the same InformationDaoImpl.
    if (informationDao != null) {
      return informationDao;
    } else {
      synchronized(this) {
        if(informationDao == null) {
          informationDao = new InformationDaoImpl(this);
        }
        return informationDao;
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    // Same double-checked pattern as informationDao(), and it locks on the same database object,
    // so the two getters also wait on each other while one of them is initializing.
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new NewsDaoImpl(this);
        }
        return newsDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's check throws here when called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table half-cleared. Their
      // order does not matter because no foreign keys are declared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Information`");
      _db.execSQL("DELETE FROM `News`");
      super.setTransactionSuccessful();
    } finally {
      // This cleanup runs even when a delete failed. The checkpoint folds the write-ahead log back
      // into the main file. VACUUM cannot run inside a transaction, so it is skipped when the
      // caller still holds an outer transaction open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registers both table names, so writes to either table reach observers through the
    // invalidation tracker.
    return new InvalidationTracker(this, "Information","News");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2. The two hash strings passed after it are what
    // RoomOpenHelper compares with the hash stored in room_master_table, to notice a file whose
    // schema differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All four columns are NOT NULL in both tables; the primary key is an integer here and
        // text for News on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Information` (`column_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`column_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`class_id` TEXT NOT NULL, `time` INTEGER NOT NULL, `keyword` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`class_id`))");
        // room_master_table keeps a single row holding the schema hash; INSERT OR REPLACE keeps it
        // to one row when tables are re-created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1bb9e9f9cc7e92e579035ec9a5b082f3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables, for destructive migrations; createAllTables then
        // rebuilds them.
        _db.execSQL("DROP TABLE IF EXISTS `Information`");
        _db.execSQL("DROP TABLE IF EXISTS `News`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and invalidation tracking is started before user onOpen callbacks
        // run, so a callback that queries sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // after a migration. In each Column, the boolean is the NOT NULL flag and the last number
        // is the position in the primary key (1 means first key column, 0 means not in the key).
        final HashMap<String, TableInfo.Column> _columnsInformation = new HashMap<String, TableInfo.Column>(4);
        _columnsInformation.put("column_id", new TableInfo.Column("column_id", "INTEGER", true, 1));
        _columnsInformation.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsInformation.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0));
        _columnsInformation.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInformation = new TableInfo("Information", _columnsInformation, _foreignKeysInformation, _indicesInformation);
        final TableInfo _existingInformation = TableInfo.read(_db, "Information");
        // Any difference throws and stops the open; for example, a migration that left value
        // nullable changes the flag, and the message prints both descriptions.
        if (! _infoInformation.equals(_existingInformation)) {
          throw new IllegalStateException("Migration didn't properly handle Information(com.dorvirex.data.db.entity.Information).\n"
                  + " Expected:\n" + _infoInformation + "\n"
                  + " Found:\n" + _existingInformation);
        }
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(4);
        _columnsNews.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 1));
        _columnsNews.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsNews.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0));
        _columnsNews.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(_db, "News");
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle News(com.dorvirex.data.db.entity.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
      }
    }, "1bb9e9f9cc7e92e579035ec9a5b082f3", "db8ac728adb6659fd07ff700183bf1be");
    // The helper reuses the builder's context and database name; on Android a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the SQLite implementation that actually opens the
    // file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
