/*
 * Implements the Room DAO for the `connection_settings` table on top of one shared `RoomDatabase`.
 * The constructor builds two reusable pieces once: an insertion adapter that binds an entity's
 * fields to an `INSERT OR REPLACE`, and a shared `DELETE` statement. The suspend methods run their
 * SQL through `CoroutinesRoom.execute` inside explicit transactions, and the update path wraps the
 * interface's default body in `withTransaction`. Reads are exposed as a `Flow` that re-runs the
 * query whenever Room reports the table changed.
 */
package com.calrilix.bits.jumpstart.persistence.main.connection;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrilix.bits.jumpstart.model.main.ConnectionSettingsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargerConnectionDao_Impl implements ChargerConnectionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectionSettingsEntity> __insertionAdapterOfConnectionSettingsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConnectionSettings;

  public ChargerConnectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectionSettingsEntity = new EntityInsertionAdapter<ConnectionSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new entity gets its key from SQLite,
        // while a nonzero id is written as given and OR REPLACE overwrites any row it conflicts
        // with on a unique column.
        return "INSERT OR REPLACE INTO `connection_settings` (`keyFirebase`,`valueFirebase`,`labelUi`,`valueUi`,`isHomeSetting`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectionSettingsEntity value) {
        // Parameter indexes 1–6 follow the column order in the INSERT text above, so reordering
        // columns there means renumbering every bind here; null strings go through `bindNull`
        // instead of `bindString`.
        if (value.getKeyFirebase() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyFirebase());
        }
        if (value.getValueFirebase() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValueFirebase());
        }
        if (value.getLabelUi() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabelUi());
        }
        if (value.getValueUi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValueUi());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader turns it back
        // with `!= 0`.
        _tmp = value.isHomeSetting() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // For example, an entity with id 0 binds 0 here, which `nullif` then turns into NULL.
        stmt.bindLong(6, value.getId());
      }
    };
    // Compiled once and shared between calls; callers must `acquire` and later `release` it, as
    // `deleteAllConnectionSettings` does.
    this.__preparedStmtOfDeleteAllConnectionSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM connection_settings";
        return _query;
      }
    };
  }

  @Override
  public Object insertItems(final List<ConnectionSettingsEntity> connectionSettings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is written in one transaction: if any insert throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls back every row of this
        // call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectionSettingsEntity.insert(connectionSettings);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateConnectionSettings(final List<ConnectionSettingsEntity> connectionSettings,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Passing this instance means the DAO calls made by the default body run inside the
        // transaction opened by `withTransaction`.
        return ChargerConnectionDao.DefaultImpls.updateConnectionSettings(ChargerConnectionDao_Impl.this, connectionSettings, __cont);
      }
    }, continuation);
  }

  @Override
  public Object deleteAllConnectionSettings(
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and released in `finally` after it ends, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConnectionSettings.acquire();
        __db.beginTransaction();
        try {
          // On an empty table this affects zero rows and still commits normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllConnectionSettings.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<ConnectionSettingsEntity>> getAllConnectionSetting() {
    final String _sql = "SELECT * FROM connection_settings";
    // The query has no `?` placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `false` means the read is not wrapped in a transaction, and the table name tells Room to
    // re-run `call` and emit a fresh list each time `connection_settings` is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"connection_settings"}, new Callable<List<ConnectionSettingsEntity>>() {
      @Override
      public List<ConnectionSettingsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query run rather than per row, and a missing
          // column throws here before any row is read.
          final int _cursorIndexOfKeyFirebase = CursorUtil.getColumnIndexOrThrow(_cursor, "keyFirebase");
          final int _cursorIndexOfValueFirebase = CursorUtil.getColumnIndexOrThrow(_cursor, "valueFirebase");
          final int _cursorIndexOfLabelUi = CursorUtil.getColumnIndexOrThrow(_cursor, "labelUi");
          final int _cursorIndexOfValueUi = CursorUtil.getColumnIndexOrThrow(_cursor, "valueUi");
          final int _cursorIndexOfIsHomeSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "isHomeSetting");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presizing with the row count avoids regrowing the list; an empty table yields an empty
          // list, never null.
          final List<ConnectionSettingsEntity> _result = new ArrayList<ConnectionSettingsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConnectionSettingsEntity _item;
            final String _tmpKeyFirebase;
            if (_cursor.isNull(_cursorIndexOfKeyFirebase)) {
              _tmpKeyFirebase = null;
            } else {
              _tmpKeyFirebase = _cursor.getString(_cursorIndexOfKeyFirebase);
            }
            final String _tmpValueFirebase;
            if (_cursor.isNull(_cursorIndexOfValueFirebase)) {
              _tmpValueFirebase = null;
            } else {
              _tmpValueFirebase = _cursor.getString(_cursorIndexOfValueFirebase);
            }
            final String _tmpLabelUi;
            if (_cursor.isNull(_cursorIndexOfLabelUi)) {
              _tmpLabelUi = null;
            } else {
              _tmpLabelUi = _cursor.getString(_cursorIndexOfLabelUi);
            }
            final String _tmpValueUi;
            if (_cursor.isNull(_cursorIndexOfValueUi)) {
              _tmpValueUi = null;
            } else {
              _tmpValueUi = _cursor.getString(_cursorIndexOfValueUi);
            }
            final boolean _tmpIsHomeSetting;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHomeSetting);
            _tmpIsHomeSetting = _tmp != 0;
            // The constructor takes only the five data fields, so the id read from the row is
            // applied afterwards through `setId`.
            _item = new ConnectionSettingsEntity(_tmpKeyFirebase,_tmpValueFirebase,_tmpLabelUi,_tmpValueUi,_tmpIsHomeSetting);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same pooled query object is reused by every re-run of the flow, so it is returned to
      // the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to a string, int or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
