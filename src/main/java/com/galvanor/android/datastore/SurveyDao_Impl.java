/*
 * Stores Survey rows in a Room database and reads them back as a stream that updates itself. The
 * constructor builds three statement adapters: one to insert, one to delete by surveyId and one to
 * rewrite a whole row. Each binds a Survey's four string fields plus its question list, which the
 * shared Converters instance turns into one text column. Every blocking or suspending write wraps
 * its adapter call in a transaction that is marked successful only after the call returns, so an
 * exception rolls the write back. The save methods run the parent class's save logic inside one
 * transaction, and fetchFromEffort returns a Flow that queries again whenever the survey table
 * changes.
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

import com.galvanor.android.models.Question;
import com.galvanor.android.models.Survey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyDao_Impl extends SurveyDao {
  // Database handle used by all three adapters and every method; each transaction and query runs
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;

  // One converter serves both directions of the questions column, so the two must stay symmetric:
  // the text fromQuestionsToString writes is exactly what fromQuestionsString later receives when
  // fetchFromEffort reads the row.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Survey> __deletionAdapterOfSurvey;

  private final EntityDeletionOrUpdateAdapter<Survey> __updateAdapterOfSurvey;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Because of OR IGNORE, a row that would break a uniqueness constraint is
    // skipped silently instead of throwing.
    this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Survey` (`surveyId`,`campaignId`,`effortId`,`firstQuestionId`,`questions`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        // Nullable fields are bound as SQL NULL because bindString does not accept a null value;
        // the same pattern repeats for every column below.
        if (value.getSurveyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSurveyId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCampaignId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffortId());
        }
        if (value.getFirstQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstQuestionId());
        }
        // The question list is stored as converter-produced text; a null result from the converter
        // leaves the column NULL.
        final String _tmp = __converters.fromQuestionsToString(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    // Delete adapter. It matches on surveyId alone and ignores the other fields; with a null
    // surveyId the clause "surveyId = NULL" is never true, so nothing is deleted.
    this.__deletionAdapterOfSurvey = new EntityDeletionOrUpdateAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Survey` WHERE `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        if (value.getSurveyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSurveyId());
        }
      }
    };
    // Update adapter. It overwrites all five columns of the row whose surveyId matches; OR ABORT
    // makes a constraint violation throw and undo this statement.
    this.__updateAdapterOfSurvey = new EntityDeletionOrUpdateAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Survey` SET `surveyId` = ?,`campaignId` = ?,`effortId` = ?,`firstQuestionId` = ?,`questions` = ? WHERE `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        if (value.getSurveyId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSurveyId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCampaignId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffortId());
        }
        if (value.getFirstQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstQuestionId());
        }
        final String _tmp = __converters.fromQuestionsToString(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The sixth placeholder fills the WHERE clause with the same surveyId bound at position 1,
        // so the row is found by its current id and this adapter cannot move a row to a new id.
        if (value.getSurveyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSurveyId());
        }
      }
    };
  }

  @Override
  public long insert(final Survey entity) {
    // This throws if called from inside a suspending transaction opened with withTransaction,
    // where blocking calls are not allowed. The result is the new row id, or -1 when OR IGNORE
    // skipped the row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSurvey.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Survey> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSurvey.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final Survey entity, final Continuation<? super Long> $completion) {
    // The true flag makes Room run the callable on its transaction executor, so the caller
    // suspends instead of blocking a thread; the returned Object is the coroutine result or a
    // suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSurvey.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCoroutines(final List<? extends Survey> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfSurvey.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final Survey entity, final Continuation<? super Unit> $completion) {
    // handle returns the number of rows removed, but that count is dropped here, so deleting a
    // Survey that has no row completes without error.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSurvey.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final List<? extends Survey> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletions run in one transaction, so either every matching row goes or, on an
          // exception, none does.
          __deletionAdapterOfSurvey.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final Survey entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurvey.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Survey> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entity in turn inside one transaction; a conflict on any of them rolls back
      // the whole batch.
      __updateAdapterOfSurvey.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final Survey entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSurvey.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCoroutines(final List<? extends Survey> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSurvey.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void save(final Survey entity) {
    // Room transactions nest, so every write the parent save issues joins this transaction and
    // commits or rolls back with it.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends Survey> entities) {
    __db.beginTransaction();
    try {
      super.save(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveCoroutines(final Survey entity, final Continuation<? super Unit> $completion) {
    // withTransaction runs the parent's suspending save inside one transaction that commits when
    // the block finishes and rolls back if it throws; the qualified super is needed because the
    // call sits inside an anonymous class.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SurveyDao_Impl.super.saveCoroutines(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends Survey> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SurveyDao_Impl.super.saveCoroutines(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Flow<List<Survey>> fetchFromEffort(final String effortId) {
    final String _sql = "SELECT * FROM survey WHERE effortId = ?";
    // Takes a statement with one argument slot from Room's pool; it is bound once here and reused
    // on every re-run of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effortId binds NULL, and "effortId = NULL" matches no row, so the flow then emits
    // only empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // The flow watches the survey table and, after each write that invalidates it, runs the
    // callable again and emits the fresh list. The true flag runs those reads on the transaction
    // executor.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"survey"}, new Callable<List<Survey>>() {
      @Override
      public List<Survey> call() throws Exception {
        // The read runs inside a transaction so that the whole cursor comes from one consistent
        // state of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up once per run; getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a column.
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfFirstQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstQuestionId");
            final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
            // The list is sized from the cursor's row count; a query with no matching rows yields
            // an empty list, never null.
            final List<Survey> _result = new ArrayList<Survey>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Survey _item;
              final String _tmpSurveyId;
              _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
              final String _tmpCampaignId;
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpFirstQuestionId;
              _tmpFirstQuestionId = _cursor.getString(_cursorIndexOfFirstQuestionId);
              final List<Question> _tmpQuestions;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfQuestions);
              // Turns the stored text back into Question objects, the reverse of what the insert
              // and update adapters bind.
              _tmpQuestions = __converters.fromQuestionsString(_tmp);
              _item = new Survey(_tmpSurveyId,_tmpCampaignId,_tmpEffortId,_tmpFirstQuestionId,_tmpQuestions);
              _result.add(_item);
            }
            // Nothing is written here, but marking the transaction successful lets endTransaction
            // commit instead of taking the rollback path.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the enclosing finally ends the transaction, so no open
            // cursor outlives it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement when the callable is garbage collected, that is, once the
      // flow no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
