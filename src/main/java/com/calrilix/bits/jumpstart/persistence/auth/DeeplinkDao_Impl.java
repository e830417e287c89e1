/*
 * Implements Room storage for Deeplink rows of productNumber and serialNumber, with suspending
 * insert, delete-all and read operations. Every operation runs its database work through
 * CoroutinesRoom.execute. The two writes are wrapped in an explicit transaction, and the read
 * returns only the first row found. The database handle, the insertion adapter and the reusable
 * delete statement are built once in the constructor and shared by all calls.
 */
package com.calrilix.bits.jumpstart.persistence.auth;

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

import com.calrilix.bits.jumpstart.model.main.common.Deeplink;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeeplinkDao_Impl implements DeeplinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Deeplink> __insertionAdapterOfDeeplink;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDeeplinkParameters;

  public DeeplinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that a unique or primary key conflict replaces the existing row
    // instead of throwing.
    this.__insertionAdapterOfDeeplink = new EntityInsertionAdapter<Deeplink>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Deeplink` (`productNumber`,`serialNumber`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Deeplink value) {
        // Indexes are 1-based and follow the column order in the query above. Null values are
        // bound as SQL NULL because Android's bindString rejects a null argument.
        if (value.getProductNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNumber());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSerialNumber());
        }
      }
    };
    // SharedSQLiteStatement reuses one compiled statement across calls, so each acquire must be
    // matched by a release.
    this.__preparedStmtOfDeleteAllDeeplinkParameters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deeplink";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Deeplink deepLink, final Continuation<? super Long> $completion) {
    // The true flag marks this as transactional write work, which Room runs on its transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDeeplink.insertAndReturnId(deepLink);
          // The transaction is marked successful only after the insert returns. If the insert
          // throws, endTransaction in the finally block rolls it back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllDeeplinkParameters(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired outside the transaction and released after endTransaction in
        // the finally block, so it returns to the shared slot even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDeeplinkParameters.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllDeeplinkParameters.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeeplinkParameters(final Continuation<? super Deeplink> $completion) {
    final String _sql = "SELECT * FROM deeplink";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to execute, which links it to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Deeplink>() {
      @Override
      public Deeplink call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * does not fix the column order, so columns are looked up by name, and a
          // missing column throws instead of reading the wrong index.
          final int _cursorIndexOfProductNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "productNumber");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final Deeplink _result;
          // Only the first cursor row is used. An empty table yields null, and with two rows the
          // second is ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpProductNumber;
            // A NULL column becomes a null field rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfProductNumber)) {
              _tmpProductNumber = null;
            } else {
              _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
            }
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _result = new Deeplink(_tmpProductNumber,_tmpSerialNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released whether reading succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because both columns map straight to strings.
    return Collections.emptyList();
  }
}
