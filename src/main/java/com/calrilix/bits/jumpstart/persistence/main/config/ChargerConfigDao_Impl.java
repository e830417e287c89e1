/*
 * Reads and writes Parameter rows of charger_config_post, running each call as a suspend operation
 * through CoroutinesRoom.execute. Writes pass true as the transaction flag and also open their own
 * transaction, so each call commits all of its rows or none. Inserts go through one insertion
 * adapter and deletes through shared compiled statements via executeDelete. Reads build a pooled
 * RoomSQLiteQuery and hand it to readParameters, which maps each cursor row to a Parameter and
 * then releases the query. All five columns travel as text or null.
 */
package com.calrilix.bits.jumpstart.persistence.main.config;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.bits.jumpstart.model.main.config.ConfigOptions;
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stands in for Room's generated implementation of ChargerConfigDao (no annotation processor runs).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargerConfigDao_Impl implements ChargerConfigDao {
  private final RoomDatabase __db;

  // Built once and reused. Its INSERT OR REPLACE means a row whose id already exists is
  // overwritten rather than rejected.
  private final EntityInsertionAdapter<Parameter> __insertionAdapterOfParameter;

  // Compiled once and shared. executeDelete acquires and releases it around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChargerConfigById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChargerConfig;

  public ChargerConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParameter = new EntityInsertionAdapter<Parameter>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 id, 2 key, 3 type, 4 dataType, 5
        // value.
        return "INSERT OR REPLACE INTO `charger_config_post` (`id`,`key`,`type`,`dataType`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Parameter value) {
        // A null id or key reaches a NOT NULL column, so the insert fails with a constraint error
        // and the calling transaction rolls back.
        bindNullable(stmt, 1, value.getId());
        bindNullable(stmt, 2, value.getKey());
        bindNullable(stmt, 3, value.getType());
        bindNullable(stmt, 4, value.getDataType());
        bindNullable(stmt, 5, value.getValue());
      }
    };
    this.__preparedStmtOfDeleteChargerConfigById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM charger_config_post WHERE key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChargerConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM charger_config_post";
        return _query;
      }
    };
  }

  // Null becomes SQL NULL; any other string is bound as text.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public Object insertList(final List<Parameter> chargerParametersPost,
      final Continuation<? super Unit> continuation) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so no
    // row of the list is kept. An empty list commits without changes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfParameter.insert(chargerParametersPost);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItem(final Parameter chargerParametersPost,
      final Continuation<? super Unit> continuation) {
    // Same transaction handling as insertList, for a single row.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfParameter.insert(chargerParametersPost);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<ConfigOptions> configOptions,
      final Continuation<? super Unit> continuation) {
    // ConfigOptions has no columns in charger_config_post; nothing calls this.
    throw new UnsupportedOperationException("ConfigOptions is not stored in charger_config_post");
  }

  @Override
  public Object deleteChargerConfigById(final String id,
      final Continuation<? super Unit> continuation) {
    return executeDelete(__preparedStmtOfDeleteChargerConfigById, id, continuation);
  }

  @Override
  public Object deleteAllChargerConfig(final Continuation<? super Unit> continuation) {
    // Passes null because the delete-all statement has no placeholder to bind.
    return executeDelete(__preparedStmtOfDeleteAllChargerConfig, null, continuation);
  }

  // Acquires the shared statement and binds arg as parameter 1 only when it is non-null. It runs
  // the statement inside a transaction, then releases it in finally after ending the transaction,
  // so the statement is returned even when the delete throws.
  private Object executeDelete(final SharedSQLiteStatement statement, final String arg,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (arg != null) {
          _stmt.bindString(1, arg);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          statement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllChargerConfigs(final Continuation<? super List<Parameter>> continuation) {
    // Takes zero arguments. The pooled query is released inside readParameters, so it must not be
    // used after this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM charger_config_post", 0);
    return queryParameters(_statement, continuation);
  }

  @Override
  public Object getChargerConfigByKey(final String optionKey,
      final Continuation<? super Parameter> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM charger_config_post WHERE key = ?", 1);
    // A null key binds SQL NULL. Since key = NULL is never true, no row matches and the method
    // returns null.
    if (optionKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, optionKey);
    }
    // false runs the read outside a transaction. The cancellation signal lets a cancelled
    // coroutine stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Parameter>() {
      @Override
      public Parameter call() throws Exception {
        final List<Parameter> _rows = readParameters(_statement);
        // Only the first row is read; no row yields null.
        return _rows.isEmpty() ? null : _rows.get(0);
      }
    }, continuation);
  }

  private Object queryParameters(final RoomSQLiteQuery _statement,
      final Continuation<? super List<Parameter>> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Parameter>>() {
      @Override
      public List<Parameter> call() throws Exception {
        return readParameters(_statement);
      }
    }, continuation);
  }

  // Looks up each column index once, throwing if a column is missing, then copies every row into a
  // list presized to the cursor's count; a null cell stays null in the Parameter. For example, a
  // row ("a1", "k", NULL, "t", "5") becomes Parameter("a1", "k", null, "t", "5"). The finally
  // block closes the cursor and returns the query to its pool even when reading throws. An empty
  // table yields an empty list.
  private List<Parameter> readParameters(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<Parameter> _result = new ArrayList<Parameter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new Parameter(
            _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey),
            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
            _cursor.isNull(_cursorIndexOfDataType) ? null : _cursor.getString(_cursorIndexOfDataType),
            _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object searchByInitial(final int initial,
      final Continuation<? super ConfigOptions> continuation) {
    // ConfigOptions has no columns in charger_config_post; nothing calls this.
    throw new UnsupportedOperationException("ConfigOptions is not stored in charger_config_post");
  }

  @Override
  public Object searchById(final String id, final Continuation<? super ConfigOptions> continuation) {
    // ConfigOptions has no columns in charger_config_post; nothing calls this.
    throw new UnsupportedOperationException("ConfigOptions is not stored in charger_config_post");
  }

  // This DAO needs no type converters, since every column is read and written as text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
