/*
 * Runs the AnswerDao operations against the `answers` table of a Room database. Three statement
 * adapters, built once in the constructor, turn an Answer into bound SQL for insert, delete and
 * update. The blocking methods and their suspending twins each wrap one adapter call in a
 * transaction; the suspending ones go through CoroutinesRoom.execute. The save methods run the
 * superclass's save logic inside a transaction, and fetchFromInteraction returns a Flow that
 * re-runs its query when the table changes. The type and responses columns pass through one shared
 * Converters instance in both directions.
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

import com.galvanor.android.models.Answer;
import com.galvanor.android.models.AnswerResponse;
import com.galvanor.android.models.enums.QuestionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerDao_Impl extends AnswerDao {
  // Shared by all three adapters and by the read path, so a QuestionType or response list is
  // written and read back with the same string encoding.
  private final Converters __converters = new Converters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  private final EntityDeletionOrUpdateAdapter<Answer> __deletionAdapterOfAnswer;

  private final EntityDeletionOrUpdateAdapter<Answer> __updateAdapterOfAnswer;

  public AnswerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE skips a row that clashes with an existing key instead of failing. The
    // delete and update statements match rows on questionId and interactionId together.
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `answers` (`questionId`,`_timestamp`,`type`,`responses`,`interactionId`) VALUES (?,?,?,?,?)";
      }

      // Parameter positions follow the column order in the INSERT text: 1 questionId, 2
      // _timestamp, 3 type, 4 responses, 5 interactionId. Nullable strings are bound as SQL NULL
      // rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        if (value.getQuestionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionId());
        }
        // _timestamp is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(2, value.get_timestamp());
        // The converter's result is checked before binding because it may be null, for example for
        // a null type.
        final String _tmp = __converters.fromQuestionType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.fromAnswerResponseList(value.getResponses());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getInteractionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInteractionId());
        }
      }
    };
    // Deletion needs only the two key fields of the Answer; its other fields are not bound.
    this.__deletionAdapterOfAnswer = new EntityDeletionOrUpdateAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `answers` WHERE `questionId` = ? AND `interactionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        if (value.getQuestionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionId());
        }
        if (value.getInteractionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInteractionId());
        }
      }
    };
    // UPDATE OR ABORT rewrites all five columns of the row found by the questionId/interactionId
    // pair. A constraint conflict aborts the statement.
    this.__updateAdapterOfAnswer = new EntityDeletionOrUpdateAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `answers` SET `questionId` = ?,`_timestamp` = ?,`type` = ?,`responses` = ?,`interactionId` = ? WHERE `questionId` = ? AND `interactionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        // Positions 1–5 carry the new values and 6–7 the WHERE keys, all from the same Answer. The
        // key columns are therefore rewritten with their own values, and an Answer whose key
        // matches no row changes nothing.
        if (value.getQuestionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestionId());
        }
        stmt.bindLong(2, value.get_timestamp());
        final String _tmp = __converters.fromQuestionType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = __converters.fromAnswerResponseList(value.getResponses());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        if (value.getInteractionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInteractionId());
        }
        // Positions 6 and 7 pick the row to update, so they repeat the key fields bound at 1 and
        // 5.
        if (value.getQuestionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionId());
        }
        if (value.getInteractionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInteractionId());
        }
      }
    };
  }

  @Override
  public List<Long> insert(final List<? extends Answer> answers) {
    // Throws if called inside a transaction opened by a suspending withTransaction block, where a
    // blocking call must not run.
    __db.assertNotSuspendingTransaction();
    // Every row goes in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls back all of them.
    __db.beginTransaction();
    try {
      // Yields one row id per entity, in input order.
      List<Long> _result = __insertionAdapterOfAnswer.insertAndReturnIdsList(answers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final List<? extends Answer> entities,
      Continuation<? super List<Long>> p1) {
    // The true flag has Room run the Callable as transactional work; the Callable then opens the
    // transaction itself and suspends the caller until it is done.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfAnswer.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public long insert(final Answer answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id.
      long _result = __insertionAdapterOfAnswer.insertAndReturnId(answer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final Answer entity, Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAnswer.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteCoroutines(final List<? extends Answer> entities,
      Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the delete once per entity; an entity with no matching row simply affects
          // nothing.
          __deletionAdapterOfAnswer.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteCoroutines(final Answer entity, Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is dropped, so deleting an absent Answer is not
          // reported to the caller.
          __deletionAdapterOfAnswer.handle(entity);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void update(final List<? extends Answer> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each Answer is updated by its own key pair; rows not found are left alone without an
      // error.
      __updateAdapterOfAnswer.handleMultiple(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final List<? extends Answer> entities,
      Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAnswer.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public void update(final Answer answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row whose questionId and interactionId match this Answer.
      __updateAdapterOfAnswer.handle(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final Answer entity, Continuation<? super kotlin.Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAnswer.handle(entity);
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Whatever super.save does runs inside one outer transaction. If it throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back every write it made.
  @Override
  public void save(final Answer answer) {
    __db.beginTransaction();
    try {
      super.save(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends Answer> answers) {
    __db.beginTransaction();
    try {
      super.save(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveCoroutines(final Answer answer, Continuation<? super kotlin.Unit> p1) {
    // withTransaction keeps one transaction open across the suspension points of the superclass's
    // saveCoroutines. It commits when that call returns and rolls back if it throws.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super kotlin.Unit> __cont) {
        // The qualified super is needed: inside the anonymous Function1, plain super would mean
        // Function1's own superclass, and calling this.saveCoroutines would recurse into this
        // override.
        return AnswerDao_Impl.super.saveCoroutines(answer, __cont);
      }
    }, p1);
  }

  @Override
  public Object saveCoroutines(final List<? extends Answer> answers,
      Continuation<? super kotlin.Unit> p1) {
    // Same pattern as the single-Answer version, applied to the whole list in one transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super kotlin.Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super kotlin.Unit> __cont) {
        return AnswerDao_Impl.super.saveCoroutines(answers, __cont);
      }
    }, p1);
  }

  @Override
  public Flow<List<Answer>> fetchFromInteraction(final String interactionId) {
    final String _sql = "SELECT * from answers WHERE interactionId = ?";
    // Takes a pooled statement sized for one argument. It stays bound for the Flow's whole life
    // because every re-run of the query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null interactionId binds SQL NULL, and `interactionId = NULL` never matches, so such a
    // Flow only ever emits empty lists.
    if (interactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, interactionId);
    }
    // The false flag runs the query outside a transaction. Room watches the listed table,
    // `answers`, so any write there makes the Flow call the Callable again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"answers"}, new Callable<List<Answer>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Answer> call() throws Exception {
        // Each run opens a new cursor on the same bound statement. false skips copying the cursor,
        // and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run. A missing column throws
          // IllegalArgumentException rather than reading the wrong field.
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResponses = CursorUtil.getColumnIndexOrThrow(_cursor, "responses");
          final int _cursorIndexOfInteractionId = CursorUtil.getColumnIndexOrThrow(_cursor, "interactionId");
          // Presized to the row count; an interaction with no answers yields an empty list, not
          // null.
          final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Answer _item;
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            final long _tmp_timestamp;
            // Read directly as a long, matching the primitive field that insert binds without a
            // null branch.
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final QuestionType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A NULL column reaches the converter as null, so how it maps back to a QuestionType
            // is up to Converters.toQuestionType.
            _tmpType = __converters.toQuestionType(_tmp);
            final List<AnswerResponse> _tmpResponses;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResponses)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResponses);
            }
            // Likewise a NULL responses column is handed as null to fromAnswerResponseString,
            // which decides the resulting list.
            _tmpResponses = __converters.fromAnswerResponseString(_tmp_1);
            final String _tmpInteractionId;
            if (_cursor.isNull(_cursorIndexOfInteractionId)) {
              _tmpInteractionId = null;
            } else {
              _tmpInteractionId = _cursor.getString(_cursorIndexOfInteractionId);
            }
            // Constructor arguments follow the table's column order: questionId, _timestamp, type,
            // responses, interactionId.
            _item = new Answer(_tmpQuestionId,_tmp_timestamp,_tmpType,_tmpResponses,_tmpInteractionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter throws partway through the
          // rows.
          _cursor.close();
        }
      }
    });
  }
}
