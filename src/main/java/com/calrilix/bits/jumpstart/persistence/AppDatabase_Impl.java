/*
 * Defines the Room schema of four tables and runs the database's life cycle through a
 * RoomOpenHelper delegate. It creates the tables on first open, checks on each open that every
 * table still matches its expected columns, drops them on a destructive migration, and clears
 * their rows on request. CREATE_TABLES and TABLES list the same four tables and must stay in step:
 * creation uses the first, while dropping, clearing and change tracking use the second. DAO
 * objects are built lazily, once per database instance, and all share this database.
 */
package com.calrilix.bits.jumpstart.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calrilix.bits.jumpstart.persistence.auth.AuthTokenDao;
import com.calrilix.bits.jumpstart.persistence.auth.AuthTokenDao_Impl;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao;
import com.calrilix.bits.jumpstart.persistence.auth.DeeplinkDao_Impl;
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao;
import com.calrilix.bits.jumpstart.persistence.main.config.ChargerConfigDao_Impl;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao_Impl;
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao;
import com.calrilix.bits.jumpstart.persistence.main.testing.ChargerTesterDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for Room's generated implementation of AppDatabase (no annotation processor runs):
 * the tables of the four entities in AppDatabase's @Database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each statement uses IF NOT EXISTS, so running them on a file that already has the tables
  // changes nothing. The column types and NOT NULL flags must agree with the layouts expected in
  // onValidateSchema, or the schema check fails on open.
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `charger_config_post` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT, `dataType` TEXT, `value` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `tester_parameters` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `type` TEXT, `dataType` TEXT, `value` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `Deeplink` (`productNumber` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, PRIMARY KEY(`productNumber`))",
      "CREATE TABLE IF NOT EXISTS `connection_settings` (`keyFirebase` TEXT, `valueFirebase` TEXT, `labelUi` TEXT, `valueUi` TEXT, `isHomeSetting` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"};

  // Table names used for dropping, clearing and change tracking. A table left out here would
  // survive clearAllTables and destructive migrations, and its changes would not reach the
  // InvalidationTracker.
  private static final String[] TABLES = {"charger_config_post", "tester_parameters", "Deeplink", "connection_settings"};

  // Volatile, so a thread that reads the field without the lock sees the DAO fully built once
  // another thread has set it under the lock.
  private volatile AuthTokenDao _authTokenDao;

  private volatile DeeplinkDao _deeplinkDao;

  private volatile ChargerConfigDao _chargerConfigDao;

  private volatile ChargerTesterDao _chargerTesterDao;

  private volatile ChargerConnectionDao _chargerConnectionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. RoomOpenHelper calls createAllTables for
    // a new file and the migration hooks when the stored version differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : CREATE_TABLES) {
          _db.execSQL(_sql);
        }
        // room_master_table keeps the schema identity hash, which RoomOpenHelper compares with the
        // hash passed below when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e586eb908e7cddb96197da1982ba3d63')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // Registered callbacks hear of the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before user callbacks
        // run, so a callback can already query or observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of each table. Column order does not matter because table() keys columns
        // by name. A primary-key position of 1 marks the single key column and 0 marks an ordinary
        // column.
        final TableInfo[] _expected = {
            parameterTable("charger_config_post"),
            parameterTable("tester_parameters"),
            table("Deeplink",
                column("productNumber", "TEXT", true, 1),
                column("serialNumber", "TEXT", true, 0)),
            table("connection_settings",
                column("keyFirebase", "TEXT", false, 0),
                column("valueFirebase", "TEXT", false, 0),
                column("labelUi", "TEXT", false, 0),
                column("valueUi", "TEXT", false, 0),
                column("isHomeSetting", "INTEGER", true, 0),
                column("id", "INTEGER", true, 1))};
        for (TableInfo _info : _expected) {
          final TableInfo _existing = TableInfo.read(_db, _info.name);
          // Validation stops at the first table that differs, and its message shows the expected
          // and found layouts side by side.
          if (! _info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _info.name + "\n"
                    + " Expected:\n" + _info + "\n"
                    + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e586eb908e7cddb96197da1982ba3d63", "e586eb908e7cddb96197da1982ba3d63");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both parameter tables share this five-column layout: a required text id as primary key, a
  // required key, and three nullable text columns.
  private static TableInfo parameterTable(String name) {
    return table(name,
        column("id", "TEXT", true, 1),
        column("key", "TEXT", true, 0),
        column("type", "TEXT", false, 0),
        column("dataType", "TEXT", false, 0),
        column("value", "TEXT", false, 0));
  }

  // No default value is expected, and each column is marked as coming from an entity.
  private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  private static TableInfo table(String name, TableInfo.Column... columns) {
    // Columns are keyed by name, so a repeated name keeps only the last column. No table is
    // expected to have foreign keys or indices.
    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(columns.length);
    for (TableInfo.Column _column : columns) {
      _columns.put(_column.name, _column);
    }
    return new TableInfo(name, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the four base tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Rows of every table are deleted in one transaction, so a failure leaves every table as it
      // was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the main
      // file. VACUUM then shrinks the file, but only outside a transaction, because SQLite refuses
      // VACUUM inside one, as when the caller already holds a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters its implementation reports through
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AuthTokenDao.class, AuthTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeeplinkDao.class, DeeplinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChargerConfigDao.class, ChargerConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChargerTesterDao.class, ChargerTesterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChargerConnectionDao.class, ChargerConnectionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AuthTokenDao getAuthTokenDao() {
    // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from building two instances. The other DAO getters
    // follow the same pattern.
    if (_authTokenDao == null) {
      synchronized(this) {
        if(_authTokenDao == null) {
          _authTokenDao = new AuthTokenDao_Impl(this);
        }
      }
    }
    return _authTokenDao;
  }

  @Override
  public DeeplinkDao getDeeplinkDao() {
    if (_deeplinkDao == null) {
      synchronized(this) {
        if(_deeplinkDao == null) {
          _deeplinkDao = new DeeplinkDao_Impl(this);
        }
      }
    }
    return _deeplinkDao;
  }

  @Override
  public ChargerConfigDao getChargerConfigPostDao() {
    if (_chargerConfigDao == null) {
      synchronized(this) {
        if(_chargerConfigDao == null) {
          _chargerConfigDao = new ChargerConfigDao_Impl(this);
        }
      }
    }
    return _chargerConfigDao;
  }

  @Override
  public ChargerTesterDao getChargerTesterDao() {
    if (_chargerTesterDao == null) {
      synchronized(this) {
        if(_chargerTesterDao == null) {
          _chargerTesterDao = new ChargerTesterDao_Impl(this);
        }
      }
    }
    return _chargerTesterDao;
  }

  @Override
  public ChargerConnectionDao getChargerConnectionDao() {
    if (_chargerConnectionDao == null) {
      synchronized(this) {
        if(_chargerConnectionDao == null) {
          _chargerConnectionDao = new ChargerConnectionDao_Impl(this);
        }
      }
    }
    return _chargerConnectionDao;
  }
}
