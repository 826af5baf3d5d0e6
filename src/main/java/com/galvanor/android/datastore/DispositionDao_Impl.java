/*
 * Maps Disposition objects to rows of the Disposition table and back, using Room's statement
 * adapters, transactions and coroutine helpers. The constructor builds three adapters once: one
 * binds all four columns for an insert, one binds the dispositionId and effortId key for a delete,
 * and one binds the full row plus the key for an update. Every write method runs its adapter call
 * inside a database transaction, either blocking on the calling thread or suspending through
 * Room's coroutine executor. The save methods run the base class logic inside a transaction. The
 * single read returns a Flow that re-queries whenever the table changes, with the shared converter
 * translating the type column in both directions.
 */
package com.galvanor.android.datastore;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvanor.android.models.Disposition;
import com.galvanor.android.models.enums.InteractionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DispositionDao_Impl extends DispositionDao {
  // Database that every adapter, transaction and query in this class runs against; it is set once
  // in the constructor and never replaced.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Disposition> __insertionAdapterOfDisposition;

  // One converter instance shared by the insert, update and read paths, so the type column is
  // written and read back with the same string mapping.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Disposition> __deletionAdapterOfDisposition;

  private final EntityDeletionOrUpdateAdapter<Disposition> __updateAdapterOfDisposition;

  public DispositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, a row that hits a key or uniqueness conflict is skipped instead of
    // failing. Re-inserting an existing disposition therefore leaves the stored row untouched, and
    // the insert reports a row ID of -1 for it.
    this.__insertionAdapterOfDisposition = new EntityInsertionAdapter<Disposition>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Disposition` (`dispositionId`,`effortId`,`type`,`descriptionKey`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disposition value) {
        // Placeholders are 1-based and follow the column list in createQuery: 1 is dispositionId,
        // 2 is effortId, 3 is type and 4 is descriptionKey. Reordering one side without the other
        // writes values into the wrong columns.
        stmt.bindLong(1, value.getDispositionId());
        if (value.getEffortId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffortId());
        }
        // The enum goes through the converter, and a null result is stored as SQL NULL.
        final String _tmp = __converters.fromInteractionType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescriptionKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionKey());
        }
      }
    };
    this.__deletionAdapterOfDisposition = new EntityDeletionOrUpdateAdapter<Disposition>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on the pair of dispositionId and effortId. A null effortId binds NULL,
        // and because NULL = NULL is not true in SQL, such a delete removes nothing.
        return "DELETE FROM `Disposition` WHERE `dispositionId` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disposition value) {
        stmt.bindLong(1, value.getDispositionId());
        if (value.getEffortId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffortId());
        }
      }
    };
    this.__updateAdapterOfDisposition = new EntityDeletionOrUpdateAdapter<Disposition>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites the key columns with the same values the WHERE clause uses, so the
        // row is located by the entity's current dispositionId and effortId. If either is changed
        // on the object before the update, a different row is targeted; the old one is not moved.
        // OR ABORT makes a constraint failure throw.
        return "UPDATE OR ABORT `Disposition` SET `dispositionId` = ?,`effortId` = ?,`type` = ?,`descriptionKey` = ? WHERE `dispositionId` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Disposition value) {
        stmt.bindLong(1, value.getDispositionId());
        if (value.getEffortId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffortId());
        }
        final String _tmp = __converters.fromInteractionType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescriptionKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescriptionKey());
        }
        // Slots 5 and 6 repeat the key values for the WHERE clause, after the four SET values.
        stmt.bindLong(5, value.getDispositionId());
        if (value.getEffortId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEffortId());
        }
      }
    };
  }

  @Override
  public long insert(final Disposition entity) {
    // Rejects a blocking call made from inside a suspending transaction opened with
    // withTransaction; such callers must use the coroutine variants.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row ID, or -1 when the IGNORE rule skipped the row.
      long _result = __insertionAdapterOfDisposition.insertAndReturnId(entity);
      // Marking the transaction successful before endTransaction is what commits it. If the
      // adapter throws, this line is skipped and the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Disposition> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one ID per entity in list order, with -1 for each row skipped by a conflict. All
      // rows share one transaction, so an exception also rolls back the earlier inserts.
      List<Long> _result = __insertionAdapterOfDisposition.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final Disposition entity, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher, so the caller suspends
    // instead of blocking. The transaction itself is still begun and ended inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDisposition.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCoroutines(final List<? extends Disposition> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfDisposition.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final Disposition entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count returned by handle is discarded, so deleting a row that no
          // longer exists is not an error.
          __deletionAdapterOfDisposition.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final List<? extends Disposition> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is deleted with the same compiled statement inside one transaction, so a
          // failure part-way leaves every row in place.
          __deletionAdapterOfDisposition.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final Disposition entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating an entity whose key matches no row
      // silently does nothing.
      __updateAdapterOfDisposition.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Disposition> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure on any entity throws and rolls back the updates already applied in
      // this batch.
      __updateAdapterOfDisposition.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final Disposition entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDisposition.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCoroutines(final List<? extends Disposition> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDisposition.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void save(final Disposition entity) {
    // The base save runs inside this transaction, so any writes it makes through this database
    // commit or roll back together.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends Disposition> entities) {
    __db.beginTransaction();
    try {
      super.save(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveCoroutines(final Disposition entity, final Continuation<? super Unit> $completion) {
    // withTransaction opens a suspending transaction and runs the base saveCoroutines inside it.
    // It commits when the block returns normally and rolls back when it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The qualified super call reaches the base implementation; an unqualified call would land
        // back in this override.
        return DispositionDao_Impl.super.saveCoroutines(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends Disposition> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return DispositionDao_Impl.super.saveCoroutines(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Flow<List<Disposition>> fetchAllFromEffort(final String effortId) {
    final String _sql = "SELECT * FROM Disposition WHERE effortId = ?";
    // The statement comes from Room's shared pool with room for one argument. It is released in
    // finalize rather than after each run, because the flow re-executes it for as long as it is
    // collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effortId binds NULL, and effortId = NULL matches no row, so the flow then emits empty
    // lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // False means each read runs outside a transaction. The flow emits a first list, then re-runs
    // the callable whenever a write invalidates the Disposition table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Disposition"}, new Callable<List<Disposition>>() {
      @Override
      public List<Disposition> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name keeps the mapping independent of the column order of SELECT
          // *, and throws if a column is missing.
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
          // Sized from the row count so the list never grows while filling; a query with no
          // matches yields an empty list, not null.
          final List<Disposition> _result = new ArrayList<Disposition>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disposition _item;
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final InteractionType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toInteractionType(_tmp);
            final String _tmpDescriptionKey;
            _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
            _item = new Disposition(_tmpDispositionId,_tmpEffortId,_tmpType,_tmpDescriptionKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when this Callable is garbage collected, since the
        // statement must outlive every re-query of the flow.
        _statement.release();
      }
    });
  }
}
