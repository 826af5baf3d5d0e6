/*
 * Maps Person objects to rows of the people table and back, using Room's statement adapters,
 * transactions and coroutine helpers. The constructor builds three adapters once: one binds
 * sixteen columns for an insert, one binds the guid and effortId key for a delete, and one binds
 * the full row plus that key for an update. Every write method wraps its adapter call in a
 * transaction, blocking or suspending, and the save methods run the base class logic inside one.
 * Five queries search by name in two orders, fetch by a list of guids, fetch one guid, or fetch a
 * whole effort. Each returns a Flow that re-reads the people table inside a transaction after
 * every change, with a shared converter for status and the fields map.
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
import androidx.room.util.StringUtil;

import com.galvanor.android.models.Person;
import com.galvanor.android.models.enums.PersonStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonDao_Impl extends PersonDao {
  // Database used by every adapter, transaction and query below; it is set once in the
  // constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Person> __insertionAdapterOfPerson;

  // Shared converter that turns PersonStatus and the fields map into strings on write and back on
  // read, so both directions use the same format.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Person> __deletionAdapterOfPerson;

  private final EntityDeletionOrUpdateAdapter<Person> __updateAdapterOfPerson;

  public PersonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, a person whose key already exists is skipped instead of overwritten,
    // and its insert reports -1 instead of a row ID. Changing stored values of an existing person
    // therefore needs update, not insert.
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `people` (`guid`,`personId`,`campaignId`,`effortId`,`addressId`,`subAddressId`,`timestamp`,`isModified`,`isNew`,`status`,`dispositionId`,`workerDispositionId`,`fieldsBacking`,`fullName`,`firstName`,`lastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        // Binding order must match the sixteen-column list in createQuery, from guid at 1 to
        // lastName at 16. Each nullable string becomes SQL NULL when absent.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getPersonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEffortId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressId());
        }
        if (value.getSubAddressId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubAddressId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. The readers below turn any
        // non-zero value back into true.
        final int _tmp = value.isModified() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Status is stored as the converter's string form; a null result is written as NULL.
        final String _tmp_2 = __converters.fromPersonStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // dispositionId is a nullable Integer here. Null is kept as SQL NULL rather than 0, so the
        // readers can tell "no disposition" apart from disposition 0.
        if (value.getDispositionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDispositionId());
        }
        if (value.getWorkerDispositionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWorkerDispositionId());
        }
        // The whole fields map is flattened into one string column by the converter; a null result
        // is stored as NULL.
        final String _tmp_3 = __converters.fromMap(value.getFieldsBacking());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // The three name columns are written like any other column, even though the readers set
        // them on the object through setters rather than the constructor.
        if (value.getFullName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFullName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastName());
        }
      }
    };
    this.__deletionAdapterOfPerson = new EntityDeletionOrUpdateAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on guid together with effortId, so the same guid under a different
        // effort is left alone. A null in either key binds NULL, which equals nothing, so nothing
        // is deleted.
        return "DELETE FROM `people` WHERE `guid` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffortId());
        }
      }
    };
    this.__updateAdapterOfPerson = new EntityDeletionOrUpdateAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites guid and effortId with the same values the WHERE clause uses, so the row is
        // found by the entity's current key. Changing the guid or effortId on the object before
        // updating targets another row instead of moving this one. OR ABORT throws on a constraint
        // failure.
        return "UPDATE OR ABORT `people` SET `guid` = ?,`personId` = ?,`campaignId` = ?,`effortId` = ?,`addressId` = ?,`subAddressId` = ?,`timestamp` = ?,`isModified` = ?,`isNew` = ?,`status` = ?,`dispositionId` = ?,`workerDispositionId` = ?,`fieldsBacking` = ?,`fullName` = ?,`firstName` = ?,`lastName` = ? WHERE `guid` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getPersonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEffortId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressId());
        }
        if (value.getSubAddressId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubAddressId());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        final int _tmp = value.isModified() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final String _tmp_2 = __converters.fromPersonStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getDispositionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDispositionId());
        }
        if (value.getWorkerDispositionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWorkerDispositionId());
        }
        final String _tmp_3 = __converters.fromMap(value.getFieldsBacking());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getFullName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFullName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLastName());
        }
        // Slots 17 and 18 repeat guid and effortId for the WHERE clause, after the sixteen SET
        // values.
        if (value.getGuid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGuid());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEffortId());
        }
      }
    };
  }

  @Override
  public long insert(final Person entity) {
    // Throws when called from inside a suspending transaction opened with withTransaction; the
    // coroutine variants must be used there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row ID, or -1 when the IGNORE rule skipped a person already stored.
      long _result = __insertionAdapterOfPerson.insertAndReturnId(entity);
      // Success must be marked before endTransaction for the insert to commit. An exception skips
      // this line, and the finally block then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Person> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one ID per person in list order, with -1 for each skipped one. The whole list is
      // inserted in one transaction, so an exception undoes every row in it.
      List<Long> _result = __insertionAdapterOfPerson.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final Person entity, final Continuation<? super Long> $completion) {
    // Runs the callable on Room's transaction dispatcher, so the coroutine suspends while the
    // insert and its transaction happen off the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPerson.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCoroutines(final List<? extends Person> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The ID list keeps the input order, so the n-th ID, or -1, belongs to the n-th person
          // passed in.
          List<Long> _result = __insertionAdapterOfPerson.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final Person entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded; deleting a person that is not stored completes
          // normally.
          __deletionAdapterOfPerson.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final List<? extends Person> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each person is deleted by its own guid and effortId with one reused statement, all
          // within one transaction.
          __deletionAdapterOfPerson.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final Person entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an entity whose key matches no row is silently
      // ignored.
      __updateAdapterOfPerson.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Person> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any person in the list violates a constraint, OR ABORT throws and the transaction rolls
      // back the updates already made in this batch.
      __updateAdapterOfPerson.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final Person entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same update as the blocking variant, but run on the transaction dispatcher so the
          // caller suspends instead of blocking.
          __updateAdapterOfPerson.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCoroutines(final List<? extends Person> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPerson.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void save(final Person entity) {
    // The base save runs inside this transaction, so any writes it makes through this database
    // commit together or not at all.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends Person> entities) {
    __db.beginTransaction();
    try {
      // The whole list is saved under one transaction: an exception from the base method for any
      // person rolls back the writes made for the earlier ones.
      super.save(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveCoroutines(final Person entity, final Continuation<? super Unit> $completion) {
    // withTransaction opens a suspending transaction for the base saveCoroutines, committing when
    // it returns normally and rolling back when it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The qualified super reaches the base implementation; calling saveCoroutines unqualified
        // would re-enter this override.
        return PersonDao_Impl.super.saveCoroutines(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends Person> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PersonDao_Impl.super.saveCoroutines(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Flow<List<Person>> searchPeopleAscQuery(final String effortId, final String searchString) {
    // LIKE uses the search string exactly as passed, so any wildcards must be part of it. For
    // example, 'an%' matches Anna and Andrews, while plain 'an' matches only a name equal to it,
    // ignoring ASCII case. Results sort by firstName, then lastName, so Al Young comes before Bea
    // Adams.
    final String _sql = "SELECT * FROM people p WHERE (firstName LIKE ? OR lastName LIKE ?) AND p.effortId = ? ORDER BY firstName, lastName";
    // The pooled statement holds three arguments and is released only in finalize, because the
    // flow re-runs it after every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The search string fills placeholders 1 and 2, one for each name column, and effortId fills
    // 3. This follows their order in the SQL, not the order of the method's parameters.
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 2;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 3;
    // A null effortId binds NULL, which matches no row, so the flow emits empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // True runs each re-read inside a transaction. The flow emits once, then again whenever a
    // write invalidates the people table.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people"}, new Callable<List<Person>>() {
      @Override
      public List<Person> call() throws Exception {
        // Beginning a transaction around the read gives it one consistent view of the table while
        // all rows are mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so the mapping does not depend on the column order of
            // SELECT *. A missing column throws instead of misreading data.
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAddressId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerDispositionId");
            final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldsBacking");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            // Sized from the row count; no match gives an empty list, never null.
            final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Person _item;
              final String _tmpGuid;
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
              final String _tmpPersonId;
              _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
              final String _tmpCampaignId;
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpAddressId;
              // addressId and subAddressId are checked with isNull first, so NULL stays null. The
              // other string columns rely on getString returning null for NULL.
              if (_cursor.isNull(_cursorIndexOfAddressId)) {
                _tmpAddressId = null;
              } else {
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              }
              final String _tmpSubAddressId;
              if (_cursor.isNull(_cursorIndexOfSubAddressId)) {
                _tmpSubAddressId = null;
              } else {
                _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
              }
              final String _tmpTimestamp;
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              final boolean _tmpIsModified;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
              // Any non-zero stored value reads as true, matching the 1 or 0 written by the
              // adapters.
              _tmpIsModified = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final PersonStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              // The stored status string is turned back into a PersonStatus by the same converter
              // that wrote it.
              _tmpStatus = __converters.toPersonStatus(_tmp_2);
              final Integer _tmpDispositionId;
              // The isNull check is required because getInt returns 0 for NULL, which would turn a
              // missing disposition into disposition 0.
              if (_cursor.isNull(_cursorIndexOfDispositionId)) {
                _tmpDispositionId = null;
              } else {
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
              }
              final Integer _tmpWorkerDispositionId;
              if (_cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
                _tmpWorkerDispositionId = null;
              } else {
                _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
              }
              final Map<String, String> _tmpFieldsBacking;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
              // The single fields string is expanded back into a map by the converter.
              _tmpFieldsBacking = __converters.toMap(_tmp_3);
              // The constructor takes thirteen column values. The three name columns are not among
              // its parameters, so they are assigned next through setters.
              _item = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _item.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _item.setLastName(_tmpLastName);
              _result.add(_item);
            }
            // Marked successful only after every row has been mapped; an exception while mapping
            // leaves the transaction unmarked.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor before the outer finally ends the transaction,
            // so the cursor is never left open past it.
            _cursor.close();
          }
        } finally {
          // Always ends the transaction, even when the query or mapping throws.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the Callable is garbage collected, after the flow can
        // no longer re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Person>> searchPeopleDescQuery(final String effortId, final String searchString) {
    // Same filter as the ascending search, but sorted by lastName descending, then firstName
    // ascending within one last name. For example, Al Young and Bea Young come before Cy Adams.
    final String _sql = "SELECT * FROM people p WHERE (firstName LIKE ? OR lastName LIKE ?) AND p.effortId = ? ORDER BY lastName DESC, firstName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding mirrors the ascending search: the search string goes to slots 1 and 2, effortId to
    // 3.
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 2;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 3;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Re-read in a transaction and re-emitted on every change to people, exactly like the
    // ascending search.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people"}, new Callable<List<Person>>() {
      @Override
      public List<Person> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAddressId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerDispositionId");
            final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldsBacking");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            // An effort with no matching names yields an empty list.
            final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Person _item;
              final String _tmpGuid;
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
              final String _tmpPersonId;
              _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
              final String _tmpCampaignId;
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpAddressId;
              if (_cursor.isNull(_cursorIndexOfAddressId)) {
                _tmpAddressId = null;
              } else {
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              }
              final String _tmpSubAddressId;
              if (_cursor.isNull(_cursorIndexOfSubAddressId)) {
                _tmpSubAddressId = null;
              } else {
                _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
              }
              final String _tmpTimestamp;
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              final boolean _tmpIsModified;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
              // Non-zero means true, as in the other readers.
              _tmpIsModified = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final PersonStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __converters.toPersonStatus(_tmp_2);
              final Integer _tmpDispositionId;
              if (_cursor.isNull(_cursorIndexOfDispositionId)) {
                _tmpDispositionId = null;
              } else {
                // The null check keeps an absent disposition from reading back as 0.
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
              }
              final Integer _tmpWorkerDispositionId;
              if (_cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
                _tmpWorkerDispositionId = null;
              } else {
                _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
              }
              final Map<String, String> _tmpFieldsBacking;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
              _tmpFieldsBacking = __converters.toMap(_tmp_3);
              // The name fields are filled through the setters below rather than through this
              // constructor.
              _item = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _item.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _item.setLastName(_tmpLastName);
              _result.add(_item);
            }
            // Commit marker, set after the loop has finished mapping all rows.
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
        // Releases the pooled statement when the flow's Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Person>> fetchPeopleWith(final List<String> ids, final String effortId) {
    // The SQL text depends on how many ids are passed, so it is built on each call instead of
    // being a constant.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM people p WHERE (p.guid IN (");
    // ids must be non-null, because its size is read directly. With three ids the clause becomes
    // IN (?,?,?) and effortId lands in slot 4.
    final int _inputSize = ids.size();
    // An empty list appends no placeholders and gives IN (), which SQLite accepts and which
    // matches no row, so the flow emits empty lists.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND p.effortId = ? ORDER BY lastName");
    final String _sql = _stringBuilder.toString();
    // One slot per id plus one for effortId; this must agree with the placeholders built above, or
    // binding the last slot fails.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry binds NULL, which equals no guid, so it simply matches nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set explicitly to the slot after the last id, so effortId's position does not depend on the
    // loop counter.
    _argIndex = 1 + _inputSize;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // The statement is bound once with the ids given at call time. Later emissions re-run it
    // against those same ids, never a new list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people"}, new Callable<List<Person>>() {
      @Override
      public List<Person> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAddressId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerDispositionId");
            final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldsBacking");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            // Rows come back ordered by lastName. Only guids present in both the list and the
            // effort appear, so the list can be shorter than ids.
            final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Person _item;
              final String _tmpGuid;
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
              final String _tmpPersonId;
              _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
              final String _tmpCampaignId;
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpAddressId;
              if (_cursor.isNull(_cursorIndexOfAddressId)) {
                _tmpAddressId = null;
              } else {
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              }
              final String _tmpSubAddressId;
              if (_cursor.isNull(_cursorIndexOfSubAddressId)) {
                _tmpSubAddressId = null;
              } else {
                _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
              }
              final String _tmpTimestamp;
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              final boolean _tmpIsModified;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
              // Stored 1 or 0 is turned back into a boolean; any non-zero value means true.
              _tmpIsModified = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final PersonStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __converters.toPersonStatus(_tmp_2);
              final Integer _tmpDispositionId;
              if (_cursor.isNull(_cursorIndexOfDispositionId)) {
                _tmpDispositionId = null;
              } else {
                // getInt alone would read NULL as 0, hence the isNull branch.
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
              }
              final Integer _tmpWorkerDispositionId;
              if (_cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
                _tmpWorkerDispositionId = null;
              } else {
                _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
              }
              final Map<String, String> _tmpFieldsBacking;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
              _tmpFieldsBacking = __converters.toMap(_tmp_3);
              // Name columns are applied after construction via the setters that follow.
              _item = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _item.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _item.setLastName(_tmpLastName);
              _result.add(_item);
            }
            // The read's transaction is marked successful only once the full list is built.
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
        // Releases the statement sized for this particular id count when the Callable is
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Person>> fetchPersonFor(final String effortId, final String personGuid) {
    // Even though a single guid is matched, the result is a list. It is empty when that guid has
    // no row in the given effort.
    final String _sql = "SELECT * FROM people p WHERE (p.guid = ?) AND p.effortId = ? ORDER BY lastName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // personGuid goes into slot 1 and effortId into slot 2, following the SQL rather than the
    // method's parameter order.
    if (personGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, personGuid);
    }
    _argIndex = 2;
    // A null effortId or null personGuid binds NULL, and the flow then emits empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // The flow re-emits after any write to people, even one that touched another person, because
    // invalidation tracks the whole table.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people"}, new Callable<List<Person>>() {
      @Override
      public List<Person> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAddressId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerDispositionId");
            final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldsBacking");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            // Usually holds zero or one person, built with the same column mapping as the other
            // readers.
            final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Person _item;
              final String _tmpGuid;
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
              final String _tmpPersonId;
              _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
              final String _tmpCampaignId;
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpAddressId;
              if (_cursor.isNull(_cursorIndexOfAddressId)) {
                _tmpAddressId = null;
              } else {
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              }
              final String _tmpSubAddressId;
              if (_cursor.isNull(_cursorIndexOfSubAddressId)) {
                _tmpSubAddressId = null;
              } else {
                _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
              }
              final String _tmpTimestamp;
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              final boolean _tmpIsModified;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
              // Non-zero reads as true.
              _tmpIsModified = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final PersonStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __converters.toPersonStatus(_tmp_2);
              final Integer _tmpDispositionId;
              if (_cursor.isNull(_cursorIndexOfDispositionId)) {
                _tmpDispositionId = null;
              } else {
                // The isNull branch keeps null distinct from disposition 0.
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
              }
              final Integer _tmpWorkerDispositionId;
              if (_cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
                _tmpWorkerDispositionId = null;
              } else {
                _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
              }
              final Map<String, String> _tmpFieldsBacking;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
              _tmpFieldsBacking = __converters.toMap(_tmp_3);
              // The three name fields are set through the setters below, not through the
              // constructor.
              _item = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _item.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _item.setLastName(_tmpLastName);
              _result.add(_item);
            }
            // Success is marked after mapping so the read's transaction ends normally.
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
        // Releases the pooled two-argument statement when the Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Person>> fetchPeopleFor(final String effortId) {
    // There is no ORDER BY here, so rows come back in whatever order SQLite returns them, unlike
    // the sorted queries above.
    final String _sql = "SELECT * FROM people WHERE effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effortId binds NULL, and effortId = NULL matches no row, so nothing is emitted but
    // empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Every person in the effort is read again after each write to people, so the cost of each
    // emission grows with the size of the effort.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people"}, new Callable<List<Person>>() {
      @Override
      public List<Person> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "subAddressId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
            final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerDispositionId");
            final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldsBacking");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            // An effort with no people gives an empty list.
            final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Person _item;
              final String _tmpGuid;
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
              final String _tmpPersonId;
              _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
              final String _tmpCampaignId;
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpAddressId;
              if (_cursor.isNull(_cursorIndexOfAddressId)) {
                _tmpAddressId = null;
              } else {
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              }
              final String _tmpSubAddressId;
              if (_cursor.isNull(_cursorIndexOfSubAddressId)) {
                _tmpSubAddressId = null;
              } else {
                _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
              }
              final String _tmpTimestamp;
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
              final boolean _tmpIsModified;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
              // Non-zero reads as true.
              _tmpIsModified = _tmp != 0;
              final boolean _tmpIsNew;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
              _tmpIsNew = _tmp_1 != 0;
              final PersonStatus _tmpStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = __converters.toPersonStatus(_tmp_2);
              final Integer _tmpDispositionId;
              if (_cursor.isNull(_cursorIndexOfDispositionId)) {
                _tmpDispositionId = null;
              } else {
                // Checked with isNull first so a NULL disposition is not mistaken for 0.
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
              }
              final Integer _tmpWorkerDispositionId;
              if (_cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
                _tmpWorkerDispositionId = null;
              } else {
                _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
              }
              final Map<String, String> _tmpFieldsBacking;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
              _tmpFieldsBacking = __converters.toMap(_tmp_3);
              // Name fields are assigned after construction through the setters that follow.
              _item = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              _item.setFullName(_tmpFullName);
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              _item.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              _item.setLastName(_tmpLastName);
              _result.add(_item);
            }
            // Marked successful after all rows are mapped, before the cursor closes.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ends the read's transaction after the cursor has been closed by the inner finally.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement when the Callable is garbage collected, once the flow can
        // no longer re-query.
        _statement.release();
      }
    });
  }
}
