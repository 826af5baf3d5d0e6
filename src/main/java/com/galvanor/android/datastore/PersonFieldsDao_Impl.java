/*
 * Stores and reads PersonFields rows in the person_fields table through a Room database, keyed by
 * effortId. The three statement adapters built in the constructor turn an entity into bound SQL.
 * The five list-valued properties pass through one shared Converters instance and are stored as
 * strings, and a null from the converter becomes SQL NULL. Every write opens its own transaction
 * and marks it successful only after its statement finishes, so an exception rolls the work back;
 * blocking and suspending forms use the same adapters. The one query returns a Flow that reads the
 * table again whenever Room reports person_fields as changed.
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

import com.galvanor.android.models.PersonField;
import com.galvanor.android.models.PersonFields;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PersonFieldsDao_Impl extends PersonFieldsDao {
  // The database that every adapter, transaction and query here runs against; it is set once in
  // the constructor and never replaced.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PersonFields> __insertionAdapterOfPersonFields;

  // One Converters instance serves both the bind methods and the query mapping, so lists are
  // written and read back through the same string form.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<PersonFields> __deletionAdapterOfPersonFields;

  private final EntityDeletionOrUpdateAdapter<PersonFields> __updateAdapterOfPersonFields;

  public PersonFieldsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonFields = new EntityInsertionAdapter<PersonFields>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same key untouched; the insert then changes
        // nothing and no exception is thrown.
        return "INSERT OR IGNORE INTO `person_fields` (`effortId`,`primaryAddress`,`personInfo`,`siteVisit`,`customFields`,`targetSmartFields`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonFields value) {
        // Placeholders 1 to 6 follow the column order in the query text, so adding a column means
        // changing both the text and this bind sequence in step.
        if (value.getEffortId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEffortId());
        }
        // Each list is converted to its stored string first; a null result is bound with bindNull
        // because the Android bindString rejects null.
        final String _tmp = __converters.fromPersonFieldsList(value.getPrimaryAddress());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromPersonFieldsList(value.getPersonInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __converters.fromPersonFieldsList(value.getSiteVisit());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __converters.fromPersonFieldsList(value.getCustomFields());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __converters.fromPersonFieldsList(value.getTargetSmartFields());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfPersonFields = new EntityDeletionOrUpdateAdapter<PersonFields>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on effortId alone, so a delete removes the row carrying the entity's
        // effortId; a null effortId binds NULL, and SQL `= NULL` matches no row.
        return "DELETE FROM `person_fields` WHERE `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonFields value) {
        if (value.getEffortId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEffortId());
        }
      }
    };
    this.__updateAdapterOfPersonFields = new EntityDeletionOrUpdateAdapter<PersonFields>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement, which then also
        // skips setTransactionSuccessful in the caller.
        return "UPDATE OR ABORT `person_fields` SET `effortId` = ?,`primaryAddress` = ?,`personInfo` = ?,`siteVisit` = ?,`customFields` = ?,`targetSmartFields` = ? WHERE `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonFields value) {
        if (value.getEffortId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEffortId());
        }
        final String _tmp = __converters.fromPersonFieldsList(value.getPrimaryAddress());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __converters.fromPersonFieldsList(value.getPersonInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2 = __converters.fromPersonFieldsList(value.getSiteVisit());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3 = __converters.fromPersonFieldsList(value.getCustomFields());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __converters.fromPersonFieldsList(value.getTargetSmartFields());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        // Placeholder 7 repeats effortId as the WHERE key, so the row is found by the entity's own
        // effortId and the other five columns are rewritten; an update cannot move a row to a new
        // effortId.
        if (value.getEffortId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEffortId());
        }
      }
    };
  }

  @Override
  public long insert(final PersonFields entity) {
    // Throws if this blocking form is called while a suspending Room transaction is active, rather
    // than opening a nested blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the new row, or -1 when OR IGNORE skipped it
      // because the effortId already exists.
      long _result = __insertionAdapterOfPersonFields.insertAndReturnId(entity);
      // This must run before endTransaction in the finally block; if bind or insert throws, it is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends PersonFields> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one id per input entity in the same order, with -1 for each skipped duplicate; for
      // example, inserting [a, b] where b's effortId is already stored gives [rowid of a, -1]. All
      // rows commit together or not at all.
      List<Long> _result = __insertionAdapterOfPersonFields.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final PersonFields entity, final Continuation<? super Long> $completion) {
    // The true flag runs the Callable on Room's transaction dispatcher, off the caller's thread,
    // and the suspend function resumes with its result through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPersonFields.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCoroutines(final List<? extends PersonFields> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfPersonFields.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final PersonFields entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, but the count is dropped here;
          // Unit.INSTANCE stands in as Kotlin's empty result.
          __deletionAdapterOfPersonFields.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final List<? extends PersonFields> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is deleted in turn inside the one transaction, so a failure partway
          // through leaves none of them deleted.
          __deletionAdapterOfPersonFields.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final PersonFields entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this effortId, the update touches zero rows and nothing reports it to the
      // caller.
      __updateAdapterOfPersonFields.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PersonFields> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPersonFields.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final PersonFields entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPersonFields.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCoroutines(final List<? extends PersonFields> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPersonFields.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void save(final PersonFields entity) {
    // Wraps the superclass save in a transaction, so every statement it issues commits together or
    // is rolled back together if it throws.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends PersonFields> entities) {
    __db.beginTransaction();
    try {
      super.save(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveCoroutines(final PersonFields entity, final Continuation<? super Unit> $completion) {
    // withTransaction runs the block as a suspending transaction. The outer class's super is named
    // explicitly because a bare super inside the anonymous Function1 would refer to Object.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PersonFieldsDao_Impl.super.saveCoroutines(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends PersonFields> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return PersonFieldsDao_Impl.super.saveCoroutines(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Flow<List<PersonFields>> fetchFieldsFor(final String effortId) {
    // The filter value is bound once, when the Flow is built; every later run of the Callable
    // reuses this same bound statement.
    final String _sql = "SELECT * FROM person_fields WHERE effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effortId binds NULL, and `effortId = NULL` is never true in SQL, so the flow then
    // emits only empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // The Callable runs once when the flow is collected and again after each committed change Room
    // reports for person_fields; true makes each read its own transaction, so the cursor sees one
    // consistent state.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"person_fields"}, new Callable<List<PersonFields>>() {
      @Override
      public List<PersonFields> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // OrThrow makes a missing column fail with an exception instead of silently reading a
            // wrong index.
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfPrimaryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryAddress");
            final int _cursorIndexOfPersonInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "personInfo");
            final int _cursorIndexOfSiteVisit = CursorUtil.getColumnIndexOrThrow(_cursor, "siteVisit");
            final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
            final int _cursorIndexOfTargetSmartFields = CursorUtil.getColumnIndexOrThrow(_cursor, "targetSmartFields");
            final List<PersonFields> _result = new ArrayList<PersonFields>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PersonFields _item;
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final List<PersonField> _tmpPrimaryAddress;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfPrimaryAddress);
              // Each stored string goes back through the converter to a List<PersonField>; what a
              // NULL column becomes depends on Converters.
              _tmpPrimaryAddress = __converters.fromPersonFieldsString(_tmp);
              final List<PersonField> _tmpPersonInfo;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPersonInfo);
              _tmpPersonInfo = __converters.fromPersonFieldsString(_tmp_1);
              final List<PersonField> _tmpSiteVisit;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfSiteVisit);
              _tmpSiteVisit = __converters.fromPersonFieldsString(_tmp_2);
              final List<PersonField> _tmpCustomFields;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfCustomFields);
              _tmpCustomFields = __converters.fromPersonFieldsString(_tmp_3);
              final List<PersonField> _tmpTargetSmartFields;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfTargetSmartFields);
              _tmpTargetSmartFields = __converters.fromPersonFieldsString(_tmp_4);
              _item = new PersonFields(_tmpEffortId,_tmpPrimaryAddress,_tmpPersonInfo,_tmpSiteVisit,_tmpCustomFields,_tmpTargetSmartFields);
              _result.add(_item);
            }
            // Nothing was written, so marking success only lets the read transaction end normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor before the outer one ends the transaction, on
            // both the normal and the exception path.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement goes back to Room's pool only when this Callable is
        // garbage-collected, because the flow may run the query again at any time until then.
        _statement.release();
      }
    });
  }
}
