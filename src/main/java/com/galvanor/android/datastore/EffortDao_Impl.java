/*
 * Maps Effort objects to and from the efforts table through Room, offering blocking and coroutine
 * forms of insert, update and delete, transactional wrappers around the save logic inherited from
 * EffortDao, and queries returned either as Flows or as one-shot suspending results. Every write
 * goes through one of three statement adapters built in the constructor, which bind fifteen
 * columns in one fixed order and share a single Converters instance for the type, partners, date
 * and geometry columns. Reads rebuild each Effort by looking up the same fifteen columns by name
 * and applying the reverse conversions. Each write runs between beginTransaction and
 * endTransaction, so a failure part-way through a batch rolls back every row of it.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvanor.android.models.Effort;
import com.galvanor.android.models.TurfGeometry;
import com.galvanor.android.models.enums.EffortType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one adapter per kind of write, created once per instance and reused by every call, so the
 * methods below carry no state of their own beyond the values they bind.
 */
@SuppressWarnings("unchecked")
public final class EffortDao_Impl extends EffortDao {
  /**
   * Database that runs every statement and transaction; its invalidation tracking is also what
   * makes the Flow queries re-run after writes to the efforts table.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR IGNORE for whole rows: a row that breaks a constraint, such as an existing
   * id, is skipped and left untouched rather than replaced or raising an error.
   */
  private final EntityInsertionAdapter<Effort> __insertionAdapterOfEffort;

  /**
   * One converter instance is used by both the write binders and the read loops, so a value
   * written with fromEffortType, fromArrayList, toLong or fromTurfGeomety must come back unchanged
   * through toEffortType, fromString, toDate or toTurfGeometry for an Effort to survive a round
   * trip.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes by key alone: only getId of the passed Effort is bound, every other field is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Effort> __deletionAdapterOfEffort;

  /**
   * Rewrites all fifteen columns of the row whose id matches the passed Effort.
   */
  private final EntityDeletionOrUpdateAdapter<Effort> __updateAdapterOfEffort;

  /**
   * Builds the three statement adapters once against the given database; every DAO call afterwards
   * reuses them.
   */
  public EffortDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEffort = new EntityInsertionAdapter<Effort>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind below: id is 1 and
        // downloadedTimestamp is 15. Adding or reordering a column means changing this list, both
        // binders and the read loops together.
        return "INSERT OR IGNORE INTO `efforts` (`id`,`campaignId`,`title`,`type`,`timezone`,`showVisitedEnabled`,`targetSmartEnabled`,`addPersonEnabled`,`partners`,`startDate`,`endDate`,`startTime`,`endTime`,`turfGeometry`,`downloadedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Effort value) {
        // Nullable text columns bind SQL NULL when absent, because bindString does not take a null
        // value; the same pattern repeats for every nullable String below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCampaignId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // The enum is turned into text by the converter; a null result, whatever the converter
        // returns for it, is stored as NULL.
        final String _tmp = __converters.fromEffortType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; for example
        // showVisitedEnabled true binds 1 at position 6. The read loops treat any nonzero value as
        // true.
        final int _tmp_1 = value.getShowVisitedEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.getTargetSmartEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.getAddPersonEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // The partners list is flattened into a single text column by the converter, so the list
        // cannot be queried element by element in SQL.
        final String _tmp_4 = __converters.fromArrayList(value.getPartners());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        // Dates become Long values through toLong; a null Long stores NULL so the read side can
        // tell a missing date apart from a real numeric value.
        final Long _tmp_5 = __converters.toLong(value.getStartDate());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = __converters.toLong(value.getEndDate());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        // startTime and endTime stay plain text and are stored exactly as given, with no
        // conversion.
        if (value.getStartTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndTime());
        }
        // Geometry is serialised to one text value; the read side parses it back with
        // toTurfGeometry.
        final String _tmp_7 = __converters.fromTurfGeomety(value.getTurfGeometry());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        // downloadedTimestamp is a boxed Long, so a null stays NULL instead of being unboxed.
        if (value.getDownloadedTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDownloadedTimestamp());
        }
      }
    };
    this.__deletionAdapterOfEffort = new EntityDeletionOrUpdateAdapter<Effort>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder, so two different Effort objects carrying the same id delete the
        // same row.
        return "DELETE FROM `efforts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Effort value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an Effort deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfEffort = new EntityDeletionOrUpdateAdapter<Effort>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: positions 1 to 15 set the columns in the same order as the insert,
        // and the 16th is the WHERE key. Because both the new id and the key come from getId, an
        // update never moves a row to another key. OR ABORT undoes this one statement on a
        // constraint failure and throws, which then skips setTransactionSuccessful in the caller.
        return "UPDATE OR ABORT `efforts` SET `id` = ?,`campaignId` = ?,`title` = ?,`type` = ?,`timezone` = ?,`showVisitedEnabled` = ?,`targetSmartEnabled` = ?,`addPersonEnabled` = ?,`partners` = ?,`startDate` = ?,`endDate` = ?,`startTime` = ?,`endTime` = ?,`turfGeometry` = ?,`downloadedTimestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Effort value) {
        // Positions 1 to 15 mirror the insert binder exactly; a change to one binder has to be
        // made in the other too.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCampaignId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp = __converters.fromEffortType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        final int _tmp_1 = value.getShowVisitedEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2 = value.getTargetSmartEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.getAddPersonEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final String _tmp_4 = __converters.fromArrayList(value.getPartners());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final Long _tmp_5 = __converters.toLong(value.getStartDate());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = __converters.toLong(value.getEndDate());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndTime());
        }
        final String _tmp_7 = __converters.fromTurfGeomety(value.getTurfGeometry());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        if (value.getDownloadedTimestamp() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDownloadedTimestamp());
        }
        // The same id is bound again at 16 for the WHERE clause; an Effort with no matching row
        // updates nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
  }

  /**
   * Blocking batch insert; returns one id per element of the list, in list order.
   */
  @Override
  public List<Long> insert(final List<? extends Effort> list) {
    // Throws if this blocking method is called from inside a suspending Room transaction, where it
    // would not run as part of that transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row inserted so far.
    __db.beginTransaction();
    try {
      // SQLite reports -1 for a row it skipped under OR IGNORE, so inserting [a, b] where b's id
      // already exists yields [rowid of a, -1].
      List<Long> _result = __insertionAdapterOfEffort.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of the batch insert; the Object return is either the result or the coroutine
   * suspension marker, as for any Java implementation of a suspend function.
   */
  @Override
  public Object insertCoroutines(final List<? extends Effort> list,
      Continuation<? super List<Long>> _cont) {
    // true makes Room run the callable on its transaction executor, off the caller's thread, and
    // resume the continuation with the result once it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // No suspending-transaction check is needed here because the callable runs on Room's own
        // executor; the begin/success/end sequence still makes the batch all-or-nothing.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfEffort.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  /**
   * Blocking single insert; returns the new rowid, or -1 when OR IGNORE skipped the row.
   */
  @Override
  public long insert(final Effort data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEffort.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single insert; same result rules as the blocking version, delivered through the
   * continuation.
   */
  @Override
  public Object insertCoroutines(final Effort entity, Continuation<? super Long> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfEffort.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  /**
   * Suspending batch delete; handleMultiple runs the DELETE once per element, and the whole batch
   * commits together or, on any exception, not at all.
   */
  @Override
  public Object deleteCoroutines(final List<? extends Effort> list,
      Continuation<? super Unit> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements whose id is not stored simply affect no rows; handleMultiple's row count is
          // discarded and Unit is returned either way.
          __deletionAdapterOfEffort.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  /**
   * Suspending single delete with the same rules: a missing id is not an error.
   */
  @Override
  public Object deleteCoroutines(final Effort entity, Continuation<? super Unit> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfEffort.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  /**
   * Blocking batch update, guarded against use inside a suspending transaction like the blocking
   * inserts.
   */
  @Override
  public void update(final List<? extends Effort> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates are applied element by element inside one transaction; an OR ABORT failure on any
      // of them throws and rolls back the earlier ones as well.
      __updateAdapterOfEffort.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending batch update, run on Room's transaction executor with the same all-or-nothing rule.
   */
  @Override
  public Object updateCoroutines(final List<? extends Effort> list,
      Continuation<? super Unit> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEffort.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  /**
   * Blocking single update; an Effort whose id has no row leaves the table unchanged.
   */
  @Override
  public void update(final Effort data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEffort.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single update, returning Unit once the transaction has ended.
   */
  @Override
  public Object updateCoroutines(final Effort entity, Continuation<? super Unit> _cont) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEffort.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, _cont);
  }

  /**
   * Wraps EffortDao's own save in a transaction so that all database work it does on this thread
   * commits together; if the caller already holds a transaction this one nests inside it and
   * nothing commits until the outermost ends.
   */
  @Override
  public void save(final Effort data) {
    __db.beginTransaction();
    try {
      // Any exception from super.save skips setTransactionSuccessful, so endTransaction rolls back
      // whatever it had written.
      super.save(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of save with the same transaction wrapping and rollback rule.
   */
  @Override
  public void save(final List<? extends Effort> data) {
    __db.beginTransaction();
    try {
      super.save(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending save; withTransaction opens a suspending transaction and runs the lambda inside it,
   * so the writes made by EffortDao's saveCoroutines commit or roll back as one.
   */
  @Override
  public Object saveCoroutines(final Effort effort, Continuation<? super Unit> _cont) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // EffortDao_Impl.super is required: plain super inside this anonymous Function1 would
        // refer to Object, and calling saveCoroutines on this object would re-enter this wrapper
        // and recurse without end.
        return EffortDao_Impl.super.saveCoroutines(effort, __cont);
      }
    }, _cont);
  }

  @Override
  public Object saveCoroutines(final List<? extends Effort> data,
      Continuation<? super Unit> _cont) {
    // List form of the suspending save, wrapped in a suspending transaction the same way.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return EffortDao_Impl.super.saveCoroutines(data, __cont);
      }
    }, _cont);
  }

  /**
   * Watches a single Effort by id; the flow emits the current row or null, then re-emits after
   * each write to the efforts table.
   */
  @Override
  public Flow<Effort> fetch(final String id) {
    // The statement is built and bound once here, before the Flow exists, and the same bound
    // statement is reused for every emission.
    final String _sql = "SELECT * from efforts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; `id = NULL` is never true in SQL, so the flow then always emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // createFlow observes the efforts table: each committed write to it re-runs call and emits the
    // new result, for as long as the flow is collected. false means the query itself runs outside
    // a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"efforts"}, new Callable<Effort>() {
      @Override
      public Effort call() throws Exception {
        // Each emission opens a fresh cursor on the shared statement; finally closes it even when
        // a column lookup or conversion throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so they follow the actual order
          // SELECT * returns; a column missing from the table makes this lookup throw instead of
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowVisitedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showVisitedEnabled");
          final int _cursorIndexOfTargetSmartEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSmartEnabled");
          final int _cursorIndexOfAddPersonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addPersonEnabled");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "partners");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTurfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "turfGeometry");
          final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTimestamp");
          final Effort _result;
          // Only the first row is read; any further rows matching the id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final EffortType _tmpType;
            final String _tmp;
            // getString returns null for a NULL column, and that null goes straight to the
            // converter.
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEffortType(_tmp);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final boolean _tmpShowVisitedEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitedEnabled);
            // Any nonzero integer reads as true, matching the 1 or 0 written by the binders.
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
            _tmpPartners = __converters.fromString(_tmp_4);
            final Date _tmpStartDate;
            final Long _tmp_5;
            // isNull is checked first because getLong cannot report NULL and would yield a number,
            // turning a missing date into a real one.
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
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final TurfGeometry _tmpTurfGeometry;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfTurfGeometry);
            _tmpTurfGeometry = __converters.toTurfGeometry(_tmp_7);
            final Long _tmpDownloadedTimestamp;
            // Same NULL check for the timestamp, so an absent value stays null in the Effort.
            if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedTimestamp);
            }
            // Constructor arguments follow the table's column order; a change to the Effort
            // constructor has to be matched here and in the other read loops.
            _result = new Effort(_tmpId,_tmpCampaignId,_tmpTitle,_tmpType,_tmpTimezone,_tmpShowVisitedEnabled,_tmpTargetSmartEnabled,_tmpAddPersonEnabled,_tmpPartners,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTurfGeometry,_tmpDownloadedTimestamp);
          } else {
            // No matching row emits null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each call because the flow re-runs it; it goes back to Room's
      // statement pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the whole table and emits the full list again after every write to efforts.
   */
  @Override
  public Flow<List<Effort>> fetchAll() {
    // No ORDER BY, so the list order is whatever order SQLite returns the rows in.
    final String _sql = "SELECT * from efforts";
    // Zero arguments, so the statement needs no binding before the flow is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"efforts"}, new Callable<List<Effort>>() {
      @Override
      public List<Effort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowVisitedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showVisitedEnabled");
          final int _cursorIndexOfTargetSmartEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSmartEnabled");
          final int _cursorIndexOfAddPersonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addPersonEnabled");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "partners");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTurfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "turfGeometry");
          final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTimestamp");
          // Presizes the list to the row count; an empty table emits an empty list, never null.
          final List<Effort> _result = new ArrayList<Effort>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // once the rows run out.
          while(_cursor.moveToNext()) {
            final Effort _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final EffortType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEffortType(_tmp);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final boolean _tmpShowVisitedEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitedEnabled);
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
            _tmpPartners = __converters.fromString(_tmp_4);
            final Date _tmpStartDate;
            final Long _tmp_5;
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
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final TurfGeometry _tmpTurfGeometry;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfTurfGeometry);
            _tmpTurfGeometry = __converters.toTurfGeometry(_tmp_7);
            final Long _tmpDownloadedTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedTimestamp);
            }
            // Each row becomes a new Effort; emissions never share instances with earlier lists.
            _item = new Effort(_tmpId,_tmpCampaignId,_tmpTitle,_tmpType,_tmpTimezone,_tmpShowVisitedEnabled,_tmpTargetSmartEnabled,_tmpAddPersonEnabled,_tmpPartners,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTurfGeometry,_tmpDownloadedTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at collection time for the same reason as in fetch: every emission reuses
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot suspending read of every Effort whose id is not in excludedIds.
   */
  @Override
  public Object fetchAllExcluding(final List<String> excludedIds,
      Continuation<? super List<Effort>> _cont) {
    // The SQL is built at call time because the number of placeholders depends on the list size;
    // three ids give `SELECT * from efforts where id NOT IN(?,?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from efforts where id NOT IN(");
    // A null list throws NullPointerException here, before any statement is acquired.
    final int _inputSize = excludedIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // _argCount equals the list size, so the statement is acquired with room for exactly that many
    // bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order starting at position 1; a null entry binds SQL NULL, and under SQL rules
    // `id NOT IN (..., NULL)` is never true, so such a list returns no rows at all.
    for (String _item : excludedIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false means the read runs without a transaction; the list is delivered once to the suspended
    // caller rather than as a flow, so later writes are not reflected.
    return CoroutinesRoom.execute(__db, false, new Callable<List<Effort>>() {
      @Override
      public List<Effort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowVisitedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showVisitedEnabled");
          final int _cursorIndexOfTargetSmartEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSmartEnabled");
          final int _cursorIndexOfAddPersonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addPersonEnabled");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "partners");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTurfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "turfGeometry");
          final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTimestamp");
          // Presized to the row count; with no rows left after exclusion the caller gets an empty
          // list.
          final List<Effort> _result = new ArrayList<Effort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            _tmpType = __converters.toEffortType(_tmp);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final boolean _tmpShowVisitedEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitedEnabled);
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
            _tmpPartners = __converters.fromString(_tmp_4);
            final Date _tmpStartDate;
            final Long _tmp_5;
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
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final TurfGeometry _tmpTurfGeometry;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfTurfGeometry);
            _tmpTurfGeometry = __converters.toTurfGeometry(_tmp_7);
            final Long _tmpDownloadedTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedTimestamp);
            }
            // Same column-to-constructor mapping as the other reads; all four loops have to be
            // kept in step.
            _item_1 = new Effort(_tmpId,_tmpCampaignId,_tmpTitle,_tmpType,_tmpTimezone,_tmpShowVisitedEnabled,_tmpTargetSmartEnabled,_tmpAddPersonEnabled,_tmpPartners,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTurfGeometry,_tmpDownloadedTimestamp);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The statement is released right after its single use here, since unlike the flow
          // queries nothing runs it again.
          _cursor.close();
          _statement.release();
        }
      }
    }, _cont);
  }

  /**
   * Watches the Efforts whose ids appear in the list; ids with no row are simply absent from the
   * result, and duplicates in the list do not duplicate rows.
   */
  @Override
  public Flow<List<Effort>> fetchEffortsWithIds(final List<String> ids) {
    // Placeholders are built to match the list size, so two ids give `SELECT * from efforts WHERE
    // id IN (?,?)`.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from efforts WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound now, before the flow exists, so later changes to the caller's list do not
    // change what the flow queries. A null entry binds NULL, which matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Re-runs after any write to the efforts table, including writes to rows outside ids, so
    // identical lists can be emitted more than once.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"efforts"}, new Callable<List<Effort>>() {
      @Override
      public List<Effort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowVisitedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showVisitedEnabled");
          final int _cursorIndexOfTargetSmartEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSmartEnabled");
          final int _cursorIndexOfAddPersonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addPersonEnabled");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "partners");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTurfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "turfGeometry");
          final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTimestamp");
          // Presized to the row count; an empty match gives an empty list.
          final List<Effort> _result = new ArrayList<Effort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            _tmpType = __converters.toEffortType(_tmp);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final boolean _tmpShowVisitedEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitedEnabled);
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
            _tmpPartners = __converters.fromString(_tmp_4);
            final Date _tmpStartDate;
            final Long _tmp_5;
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
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final TurfGeometry _tmpTurfGeometry;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfTurfGeometry);
            _tmpTurfGeometry = __converters.toTurfGeometry(_tmp_7);
            final Long _tmpDownloadedTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedTimestamp);
            }
            // Builds each Effort in the table's column order, exactly as in the other read loops.
            _item_1 = new Effort(_tmpId,_tmpCampaignId,_tmpTitle,_tmpType,_tmpTimezone,_tmpShowVisitedEnabled,_tmpTargetSmartEnabled,_tmpAddPersonEnabled,_tmpPartners,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTurfGeometry,_tmpDownloadedTimestamp);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept alive across emissions and released only once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the same query as fetchAll with its own statement and observer, so the two flows emit
   * independently of each other.
   */
  @Override
  public Flow<List<Effort>> fetchAllEfforts() {
    final String _sql = "SELECT * from efforts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"efforts"}, new Callable<List<Effort>>() {
      @Override
      public List<Effort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfShowVisitedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "showVisitedEnabled");
          final int _cursorIndexOfTargetSmartEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSmartEnabled");
          final int _cursorIndexOfAddPersonEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "addPersonEnabled");
          final int _cursorIndexOfPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "partners");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTurfGeometry = CursorUtil.getColumnIndexOrThrow(_cursor, "turfGeometry");
          final int _cursorIndexOfDownloadedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedTimestamp");
          // Presized to the row count; an empty table emits an empty list.
          final List<Effort> _result = new ArrayList<Effort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Effort _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final EffortType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toEffortType(_tmp);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final boolean _tmpShowVisitedEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowVisitedEnabled);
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
            _tmpPartners = __converters.fromString(_tmp_4);
            final Date _tmpStartDate;
            final Long _tmp_5;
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
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final TurfGeometry _tmpTurfGeometry;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfTurfGeometry);
            _tmpTurfGeometry = __converters.toTurfGeometry(_tmp_7);
            final Long _tmpDownloadedTimestamp;
            if (_cursor.isNull(_cursorIndexOfDownloadedTimestamp)) {
              _tmpDownloadedTimestamp = null;
            } else {
              _tmpDownloadedTimestamp = _cursor.getLong(_cursorIndexOfDownloadedTimestamp);
            }
            // Each row is rebuilt into a fresh Effort and appended in cursor order.
            _item = new Effort(_tmpId,_tmpCampaignId,_tmpTitle,_tmpType,_tmpTimezone,_tmpShowVisitedEnabled,_tmpTargetSmartEnabled,_tmpAddPersonEnabled,_tmpPartners,_tmpStartDate,_tmpEndDate,_tmpStartTime,_tmpEndTime,_tmpTurfGeometry,_tmpDownloadedTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returned to Room's pool only when this callable is garbage-collected, since the flow
      // reuses the statement for each emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
