/*
 * Stores and reads Campaign rows in a Room database, where each Campaign's nested Worker is kept
 * flat in four columns beside id, title, code and timezone. Writes go through three statement
 * adapters built in the constructor (insert-or-ignore, delete by id, update by id). Each write
 * runs inside its own transaction, in either a blocking or a suspending form. The observable reads
 * return Flows that re-run when the "efforts" or "Campaign" tables change. Each Flow attaches a
 * campaign's Effort rows through a private helper that batches campaign ids into IN queries, and
 * does so inside one transaction so both queries see the same data. The database handle, the three
 * adapters and one Converters instance are shared by every method.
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
import android.os.CancellationSignal;
import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;

import com.galvanor.android.models.Campaign;
import com.galvanor.android.models.Effort;
import com.galvanor.android.models.TurfGeometry;
import com.galvanor.android.models.Worker;
import com.galvanor.android.models.enums.EffortType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CampaignDao_Impl extends CampaignDao {
  // Every method opens and closes its transactions on this handle, and the adapters and queries
  // all run against it.
  private final RoomDatabase __db;

  // Binds all eight Campaign columns. Because the SQL is INSERT OR IGNORE, a row that would break
  // a table constraint is skipped without an exception, and Room reports -1 as the row id for it.
  private final EntityInsertionAdapter<Campaign> __insertionAdapterOfCampaign;

  // Used only by the effort-loading helper to turn stored values into EffortType, the partner
  // list, Date and TurfGeometry objects.
  private final Converters __converters = new Converters();

  // Binds only the id, so a delete matches on id alone and ignores every other field of the object
  // passed in.
  private final EntityDeletionOrUpdateAdapter<Campaign> __deletionAdapterOfCampaign;

  // Because the SQL is UPDATE OR ABORT, a constraint conflict aborts the statement and throws. The
  // enclosing transaction is then never marked successful and is rolled back.
  private final EntityDeletionOrUpdateAdapter<Campaign> __updateAdapterOfCampaign;

  public CampaignDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 8 below, so adding or reordering a column
        // means renumbering every bind call to match.
        return "INSERT OR IGNORE INTO `Campaign` (`id`,`title`,`code`,`timezone`,`workerId`,`firstName`,`lastName`,`workerName`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Campaign value) {
        // Android's bindString rejects null, so each nullable string is bound as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezone());
        }
        // getWorker() is called without a null check, so a Campaign must carry a non-null Worker
        // or binding throws before the statement runs. The same holds for the update adapter.
        if (value.getWorker().getWorkerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorker().getWorkerId());
        }
        if (value.getWorker().getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorker().getFirstName());
        }
        if (value.getWorker().getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWorker().getLastName());
        }
        if (value.getWorker().getWorkerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWorker().getWorkerName());
        }
      }
    };
    this.__deletionAdapterOfCampaign = new EntityDeletionOrUpdateAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and in SQL `id = NULL` matches no row, so such a delete removes
        // nothing.
        return "DELETE FROM `Campaign` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Campaign value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfCampaign = new EntityDeletionOrUpdateAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // The SET list also rewrites id, but parameter 9 in the WHERE clause comes from the same
        // getId(). For example, a campaign with id "c1" runs SET id = "c1" WHERE id = "c1", so the
        // key never changes through this path.
        return "UPDATE OR ABORT `Campaign` SET `id` = ?,`title` = ?,`code` = ?,`timezone` = ?,`workerId` = ?,`firstName` = ?,`lastName` = ?,`workerName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Campaign value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezone());
        }
        if (value.getWorker().getWorkerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWorker().getWorkerId());
        }
        if (value.getWorker().getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWorker().getFirstName());
        }
        if (value.getWorker().getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWorker().getLastName());
        }
        if (value.getWorker().getWorkerName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWorker().getWorkerName());
        }
        // Parameter 9 is the WHERE key; it must stay bound from getId() so the row is found by its
        // current id.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
  }

  // The assert makes Room reject this blocking call when the thread is inside a suspending
  // transaction. The result is the new row id, or -1 when OR IGNORE skipped the row.
  @Override
  public long insert(final Campaign entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the insert returns. If the insert throws, endTransaction in
      // the finally block rolls the transaction back.
      long _result = __insertionAdapterOfCampaign.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one id per input entity in input order, with -1 for each ignored row. Because all rows
  // share one transaction, an exception part-way through rolls back the rows already inserted in
  // this call.
  @Override
  public List<Long> insert(final List<? extends Campaign> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCampaign.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The true flag asks Room to run the callable on its transaction dispatcher. The callable then
  // opens its own transaction, so no not-suspending assert is needed here.
  @Override
  public Object insertCoroutines(final Campaign entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCampaign.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCoroutines(final List<? extends Campaign> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCampaign.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The adapter's count of deleted rows is discarded, and Unit.INSTANCE is returned to match the
  // Kotlin Unit result type.
  @Override
  public Object deleteCoroutines(final Campaign entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCampaign.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // handleMultiple runs the id delete once per entity, all inside this single transaction, so
  // either every delete commits or none does.
  @Override
  public Object deleteCoroutines(final List<? extends Campaign> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCampaign.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // If no row has this entity's id, nothing changes and no error is raised, because the
  // affected-row count is discarded.
  @Override
  public void update(final Campaign entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCampaign.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All updates share one transaction, so a conflict that aborts one of them rolls back the whole
  // batch.
  @Override
  public void update(final List<? extends Campaign> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCampaign.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final Campaign entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCampaign.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCoroutines(final List<? extends Campaign> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCampaign.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The inherited save runs inside this transaction, so every database change it makes commits
  // together or is rolled back together if it throws.
  @Override
  public void save(final Campaign entity) {
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends Campaign> entities) {
    __db.beginTransaction();
    try {
      super.save(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // withTransaction runs the inherited suspending save inside a suspending transaction.
  // CampaignDao_Impl.super is needed because a plain super inside the anonymous Function1 would
  // refer to that anonymous class's own parent.
  @Override
  public Object saveCoroutines(final Campaign entity, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return CampaignDao_Impl.super.saveCoroutines(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends Campaign> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return CampaignDao_Impl.super.saveCoroutines(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Flow<CampaignWithEfforts> fetch(final String id) {
    // LIMIT 1 means the cursor holds at most one row. A null id binds NULL, which matches no row
    // under `=`.
    final String _sql = "SELECT * FROM Campaign WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The statement is bound once when the Flow is built and then reused each time the Flow
    // re-runs the query. Listing both tables makes the Flow emit again when campaigns or efforts
    // change.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"efforts","Campaign"}, new Callable<CampaignWithEfforts>() {
      @Override
      public CampaignWithEfforts call() throws Exception {
        __db.beginTransaction();
        try {
          // The true flag lets Room copy the result into memory when it does not fit in one cursor
          // window, because this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow makes a missing Campaign column throw, whereas the effort
            // helper tolerates missing columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfWorkerName = CursorUtil.getColumnIndexOrThrow(_cursor, "workerName");
            // In the first pass, each distinct campaign id gets one empty Effort list. A repeated
            // id reuses its existing list, so each key is queried for once.
            final ArrayMap<String, ArrayList<Effort>> _collectionEfforts = new ArrayMap<String, ArrayList<Effort>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Effort> _tmpEffortsCollection = _collectionEfforts.get(_tmpKey);
              if (_tmpEffortsCollection == null) {
                _tmpEffortsCollection = new ArrayList<Effort>();
                _collectionEfforts.put(_tmpKey, _tmpEffortsCollection);
              }
            }
            // Rewinds before the second pass, after which the helper fills the lists in place.
            _cursor.moveToPosition(-1);
            // This must run before the results are built. The helper adds efforts to the very list
            // objects stored in the map, and the result objects take those same lists.
            __fetchRelationshipeffortsAscomGalvanorAndroidModelsEffort(_collectionEfforts);
            final CampaignWithEfforts _result;
            // Only the first row is used. An empty cursor yields null, which the Flow emits when
            // no campaign has this id.
            if(_cursor.moveToFirst()) {
              final Campaign _tmpCampaign;
              // Campaign is null only when all eight columns are NULL. Otherwise any NULL column
              // passes through as a null field; for example, a row with only a title still yields
              // a Campaign whose id is null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfWorkerName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpTimezone;
                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                final Worker _tmpWorker;
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                final String _tmpWorkerName;
                _tmpWorkerName = _cursor.getString(_cursorIndexOfWorkerName);
                _tmpWorker = new Worker(_tmpWorkerId,_tmpFirstName,_tmpLastName,_tmpWorkerName);
                _tmpCampaign = new Campaign(_tmpId,_tmpTitle,_tmpCode,_tmpTimezone,_tmpWorker);
              }  else  {
                _tmpCampaign = null;
              }
              final ArrayList<Effort> _tmpEffortsCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              // An id with no map entry gets a fresh empty list, so CampaignWithEfforts never
              // holds a null effort list.
              final ArrayList<Effort> _tmpEffortsCollection_2 = _collectionEfforts.get(_tmpKey_1);
              if (_tmpEffortsCollection_2 == null) {
                _tmpEffortsCollection_1 = new ArrayList<Effort>();
              } else {
                _tmpEffortsCollection_1 = _tmpEffortsCollection_2;
              }
              _result = new CampaignWithEfforts(_tmpCampaign,_tmpEffortsCollection_1);
            } else {
              _result = null;
            }
            // The transaction changes nothing; it is marked successful so it ends normally. Its
            // purpose is to keep the campaign read and the effort read consistent with each other.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement goes back to Room's shared query pool only when the callable is
      // garbage-collected. Releasing it sooner would break the Flow's later re-runs of this query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<CampaignWithEfforts>> fetchAll() {
    final String _sql = "SELECT * FROM Campaign";
    // The query has no parameters, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"efforts","Campaign"}, new Callable<List<CampaignWithEfforts>>() {
      @Override
      public List<CampaignWithEfforts> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfWorkerName = CursorUtil.getColumnIndexOrThrow(_cursor, "workerName");
            final ArrayMap<String, ArrayList<Effort>> _collectionEfforts = new ArrayMap<String, ArrayList<Effort>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Effort> _tmpEffortsCollection = _collectionEfforts.get(_tmpKey);
              if (_tmpEffortsCollection == null) {
                _tmpEffortsCollection = new ArrayList<Effort>();
                _collectionEfforts.put(_tmpKey, _tmpEffortsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipeffortsAscomGalvanorAndroidModelsEffort(_collectionEfforts);
            // The list is sized to the row count because each row adds exactly one item, in cursor
            // order.
            final List<CampaignWithEfforts> _result = new ArrayList<CampaignWithEfforts>(_cursor.getCount());
            // This loop relies on the rewind above: moveToNext from position -1 lands on the first
            // row, and without the rewind the loop would see no rows.
            while(_cursor.moveToNext()) {
              final CampaignWithEfforts _item;
              final Campaign _tmpCampaign;
              // The same all-NULL rule applies as in fetch. A row whose eight columns are all NULL
              // produces an item with a null Campaign but still carries its effort list.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfWorkerName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpTimezone;
                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                final Worker _tmpWorker;
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                final String _tmpWorkerName;
                _tmpWorkerName = _cursor.getString(_cursorIndexOfWorkerName);
                _tmpWorker = new Worker(_tmpWorkerId,_tmpFirstName,_tmpLastName,_tmpWorkerName);
                _tmpCampaign = new Campaign(_tmpId,_tmpTitle,_tmpCode,_tmpTimezone,_tmpWorker);
              }  else  {
                _tmpCampaign = null;
              }
              final ArrayList<Effort> _tmpEffortsCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<Effort> _tmpEffortsCollection_2 = _collectionEfforts.get(_tmpKey_1);
              if (_tmpEffortsCollection_2 == null) {
                _tmpEffortsCollection_1 = new ArrayList<Effort>();
              } else {
                _tmpEffortsCollection_1 = _tmpEffortsCollection_2;
              }
              _item = new CampaignWithEfforts(_tmpCampaign,_tmpEffortsCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A one-shot suspending read with no efforts and no transaction. The IN list gets one
  // placeholder per excluded id; for example ["a","b"] becomes NOT IN (?,?) with "a" bound at 1
  // and "b" at 2. SQLite accepts an empty list, so no ids returns every row. A null in the list
  // makes NOT IN evaluate to false or NULL for every row, so nothing is returned.
  @Override
  public Object fetchAllExcluding(final List<String> excludedIds,
      final Continuation<? super List<Campaign>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Campaign WHERE id NOT IN (");
    final int _inputSize = excludedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : excludedIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The signal lets cancelling the coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction is needed, since only a single query runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Campaign>>() {
      @Override
      public List<Campaign> call() throws Exception {
        // No copy is requested because this cursor is read only once, front to back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfWorkerName = CursorUtil.getColumnIndexOrThrow(_cursor, "workerName");
          final List<Campaign> _result = new ArrayList<Campaign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Unlike the Flow readers, every row becomes a Campaign here, even when all of its
            // columns are NULL.
            final Campaign _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final Worker _tmpWorker;
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpWorkerName;
            _tmpWorkerName = _cursor.getString(_cursorIndexOfWorkerName);
            _tmpWorker = new Worker(_tmpWorkerId,_tmpFirstName,_tmpLastName,_tmpWorkerName);
            _item = new Campaign(_tmpId,_tmpTitle,_tmpCode,_tmpTimezone,_tmpWorker);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after its single use, unlike the Flow readers, which
          // keep theirs until finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<CampaignWithEfforts> fetchWithId(final String id) {
    // With a single value, IN (?) matches the same rows as id = ?, but there is no LIMIT, so the
    // cursor may hold several rows.
    final String _sql = "SELECT * FROM Campaign WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"efforts","Campaign"}, new Callable<CampaignWithEfforts>() {
      @Override
      public CampaignWithEfforts call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfWorkerName = CursorUtil.getColumnIndexOrThrow(_cursor, "workerName");
            final ArrayMap<String, ArrayList<Effort>> _collectionEfforts = new ArrayMap<String, ArrayList<Effort>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Effort> _tmpEffortsCollection = _collectionEfforts.get(_tmpKey);
              if (_tmpEffortsCollection == null) {
                _tmpEffortsCollection = new ArrayList<Effort>();
                _collectionEfforts.put(_tmpKey, _tmpEffortsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Efforts are loaded for every id collected in the first pass, even though only the
            // first row becomes the result below.
            __fetchRelationshipeffortsAscomGalvanorAndroidModelsEffort(_collectionEfforts);
            final CampaignWithEfforts _result;
            // If more than one row matched, only the first is returned and the rest are dropped.
            if(_cursor.moveToFirst()) {
              final Campaign _tmpCampaign;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfTimezone) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfWorkerName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpTimezone;
                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                final Worker _tmpWorker;
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                final String _tmpWorkerName;
                _tmpWorkerName = _cursor.getString(_cursorIndexOfWorkerName);
                _tmpWorker = new Worker(_tmpWorkerId,_tmpFirstName,_tmpLastName,_tmpWorkerName);
                _tmpCampaign = new Campaign(_tmpId,_tmpTitle,_tmpCode,_tmpTimezone,_tmpWorker);
              }  else  {
                _tmpCampaign = null;
              }
              final ArrayList<Effort> _tmpEffortsCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<Effort> _tmpEffortsCollection_2 = _collectionEfforts.get(_tmpKey_1);
              if (_tmpEffortsCollection_2 == null) {
                _tmpEffortsCollection_1 = new ArrayList<Effort>();
              } else {
                _tmpEffortsCollection_1 = _tmpEffortsCollection_2;
              }
              _result = new CampaignWithEfforts(_tmpCampaign,_tmpEffortsCollection_1);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in _map with the efforts whose campaignId equals that list's key. Keys with no
  // matching efforts keep their empty list, and an empty map runs no query.
  private void __fetchRelationshipeffortsAscomGalvanorAndroidModelsEffort(final ArrayMap<String, ArrayList<Effort>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The key count may exceed Room's bind-parameter limit, so the keys are split into chunks and
    // the helper calls itself on each chunk. With a limit L and 2L+5 keys, the calls get chunks of
    // L, L and 5 keys. Exactly L keys skip this branch and run as one query.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Effort>> __tmpInnerMap = new ArrayMap<String, ArrayList<Effort>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // Each chunk holds the caller's own list objects, so efforts added while handling a chunk
        // land in the caller's map.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        // A full chunk is queried at once and then replaced with a fresh map, so no chunk ever
        // exceeds the limit.
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipeffortsAscomGalvanorAndroidModelsEffort(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Effort>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Handles the remainder, which is smaller than the limit. It is skipped when the key count
      // was an exact multiple of the limit.
      if (__tmpIndex > 0) {
        __fetchRelationshipeffortsAscomGalvanorAndroidModelsEffort(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are named one by one, so the cursor order does not depend on the table's column
    // order.
    _stringBuilder.append("SELECT `id`,`campaignId`,`title`,`type`,`timezone`,`showVisitedEnabled`,`targetSmartEnabled`,`addPersonEnabled`,`partners`,`startDate`,`endDate`,`startTime`,`endTime`,`turfGeometry`,`downloadedTimestamp` FROM `efforts` WHERE `campaignId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The bind order follows the key set's iteration order, which is harmless because IN does not
    // depend on order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No copy is requested because this cursor is read once, front to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a campaignId column, the method
      // returns and leaves every list as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "campaignId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndex(_cursor, "campaignId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
      final int _cursorIndexOfShowVisitedEnabled = CursorUtil.getColumnIndex(_cursor, "showVisitedEnabled");
      final int _cursorIndexOfTargetSmartEnabled = CursorUtil.getColumnIndex(_cursor, "targetSmartEnabled");
      final int _cursorIndexOfAddPersonEnabled = CursorUtil.getColumnIndex(_cursor, "addPersonEnabled");
      final int _cursorIndexOfPartners = CursorUtil.getColumnIndex(_cursor, "partners");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndex(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
      final int _cursorIndexOfTurfGeometry = CursorUtil.getColumnIndex(_cursor, "turfGeometry");
      final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndex(_cursor, "downloadedTimestamp");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // An effort whose campaignId is not a key in this map is skipped. When called on a chunk,
        // only that chunk's keys are filled.
        final ArrayList<Effort> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Effort _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCampaignId;
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final EffortType _tmpType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfType);
          // The type is stored as text and mapped to EffortType by the converter.
          _tmpType = __converters.toEffortType(_tmp);
          final String _tmpTimezone;
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
          final boolean _tmpShowVisitedEnabled;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitedEnabled);
          // Booleans are stored as integers, and any nonzero value counts as true; for example, 1
          // or 2 gives true and 0 gives false.
          _tmpShowVisitedEnabled = _tmp_1 != 0;
          final boolean _tmpTargetSmartEnabled;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTargetSmartEnabled);
          _tmpTargetSmartEnabled = _tmp_2 != 0;
          final boolean _tmpAddPersonEnabled;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAddPersonEnabled);
          _tmpAddPersonEnabled = _tmp_3 != 0;
          final List<String> _tmpPartners;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfPartners);
          // The partner list is stored as a single string that the converter turns back into a
          // list.
          _tmpPartners = __converters.fromString(_tmp_4);
          final Date _tmpStartDate;
          final Long _tmp_5;
          // The NULL check comes first so a missing date passes to the converter as null instead
          // of being read as 0 by getLong.
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = __converters.toDate(_tmp_5);
          final Date _tmpEndDate;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfEndDate);
          }
          _tmpEndDate = __converters.toDate(_tmp_6);
          final String _tmpStartTime;
          // A NULL start time stays null instead of being read as a string.
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmpStartTime = null;
          } else {
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
          }
          final String _tmpEndTime;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmpEndTime = null;
          } else {
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
          }
          final TurfGeometry _tmpTurfGeometry;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfTurfGeometry);
          _tmpTurfGeometry = __converters.toTurfGeometry(_tmp_7);
          final Long _tmpDownloadedTimestamp;
          // A NULL timestamp stays null rather than becoming 0, so "not downloaded" can be told
          // apart from a real value.
          if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
            _tmpDownloadedTimestamp = null;
          } else {
            _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedTimestamp);
          }
          _item_1 = new Effort(_tmpId,_tmpCampaignId,_tmpTitle,_tmpType,_tmpTimezone,_tmpShowVisitedEnabled,_tmpTargetSmartEnabled,_tmpAddPersonEnabled,_tmpPartners,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTurfGeometry,_tmpDownloadedTimestamp);
          // Efforts are added in cursor order. The query has no ORDER BY, so the order within each
          // campaign's list is whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
