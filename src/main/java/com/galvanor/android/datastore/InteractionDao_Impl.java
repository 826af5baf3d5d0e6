/*
 * Stores Interaction records in the interactions table and reads them back as lists that refresh
 * when the data changes. The constructor builds three statement adapters, for insert-or-ignore,
 * delete by id and update by id. Blocking and suspending methods wrap each adapter call in a
 * transaction on the shared database. Read methods return Flows that run their query again
 * whenever a watched table changes. Some reads also attach answers rows, loaded by a second keyed
 * query that fills per-interaction lists. One Converters instance turns dates, Person, status,
 * question type and responses into column values and back.
 */
package com.galvanor.android.datastore;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import com.galvanor.android.models.Answer;
import com.galvanor.android.models.AnswerResponse;
import com.galvanor.android.models.Interaction;
import com.galvanor.android.models.Person;
import com.galvanor.android.models.enums.InteractionStatus;
import com.galvanor.android.models.enums.QuestionType;
import com.galvanor.android.repositories.EffortPendingCount;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Concrete DAO for Interaction rows that overrides the abstract InteractionDao methods. It holds
 * the database, three reusable statement adapters and one converter instance, and every method
 * below routes through them. The save methods defer to the parent's logic and only add the
 * transaction around it, so the parent supplies the decisions and this class supplies the SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InteractionDao_Impl extends InteractionDao {
  // Every adapter, query and transaction in this class uses this one database. Calls to
  // beginTransaction and endTransaction from different methods therefore nest on the same
  // connection rather than running independently.
  private final RoomDatabase __db;

  // Prepares the INSERT OR IGNORE statement and binds all 16 columns. It backs both the blocking
  // and the suspending insert methods, so a change to the column list here affects every insert
  // path at once.
  private final EntityInsertionAdapter<Interaction> __insertionAdapterOfInteraction;

  // Deletes by id alone. The other fields of the Interaction passed in are never read, so an
  // object with a matching id but stale fields still removes the stored row.
  private final EntityDeletionOrUpdateAdapter<Interaction> __deletionAdapterOfInteraction;

  // Rewrites every column of the row whose id matches, so this update replaces the whole row and
  // does not patch single fields. Any field left at its default on the object overwrites the
  // stored value.
  private final EntityDeletionOrUpdateAdapter<Interaction> __updateAdapterOfInteraction;

  // Shared by all binders and readers in this class. Each write conversion has a read counterpart
  // used below: toLong with toDate, fromPersonToString with fromPersonString,
  // fromInteractionStatus with toInteractionStatus. A row only reads back as it was written if
  // each pair inverts the other.
  private final Converters __converters = new Converters();

  // Builds the three adapters once, as anonymous subclasses that capture the database. Each
  // adapter takes its SQL from createQuery and fills the placeholders in bind, so the bind indices
  // must follow the column order of that SQL exactly.
  public InteractionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInteraction = new EntityInsertionAdapter<Interaction>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders, one per listed column, filled by bind at indices 1 to 16 in the
        // same order. With OR IGNORE, a row that breaks a constraint is skipped silently instead
        // of failing the call. The insert methods then report it as row id -1.
        return "INSERT OR IGNORE INTO `interactions` (`id`,`effortId`,`campaignId`,`personGUID`,`_timestamp`,`timeSent`,`deviceLat`,`deviceLng`,`accuracy`,`dispositionId`,`notes`,`person`,`processingStatus`,`workerId`,`downloadedStatus`,`deviceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Interaction value) {
        // Each nullable string takes the same shape: a null value binds SQL NULL, because
        // bindString does not take null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffortId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getPersonGUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPersonGUID());
        }
        // The timestamp is bound straight as a long with no null branch, so the column always gets
        // a number, zero included.
        stmt.bindLong(5, value.get_timestamp());
        // timeSent goes through the converter to a nullable Long. A null result stores NULL, which
        // the readers later detect with isNull before they call toDate.
        Long _tmp = __converters.toLong(value.getTimeSent());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Latitude, longitude and accuracy have no null path and are always bound as REAL values.
        // A missing location is therefore stored as whatever number the object holds, such as 0.0.
        stmt.bindDouble(7, value.getDeviceLat());
        stmt.bindDouble(8, value.getDeviceLng());
        stmt.bindDouble(9, value.getAccuracy());
        // dispositionId is bound as an integer. interactionExists later matches this column
        // against a caller-supplied int.
        stmt.bindLong(10, value.getDispositionId());
        if (value.getNotes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotes());
        }
        // The Person is stored as a single text column through the converter. A null result stores
        // NULL, and readers hand the stored text back to fromPersonString unchanged, NULL
        // included.
        final String _tmp_1 = __converters.fromPersonToString(value.getPerson());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // The status is stored as text. The literal comparisons to 'UNSENT', 'SENDING' and 'ERROR'
        // in the queries below only match rows whose stored text is exactly one of those strings.
        final String _tmp_2 = __converters.fromInteractionStatus(value.getProcessingStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWorkerId());
        }
        // The boolean is stored as 1 for true and 0 for false. fetchInteractionsNotDownloaded
        // binds its argument the same way so that the two sides compare equal.
        final int _tmp_3 = value.getDownloadedStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // deviceId fills the last placeholder, index 16. Readers restore it through setDeviceId
        // rather than the constructor.
        if (value.getDeviceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceId());
        }
      }
    };
    this.__deletionAdapterOfInteraction = new EntityDeletionOrUpdateAdapter<Interaction>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. Because NULL = NULL is not true in SQL, an Interaction
        // whose id is null deletes nothing.
        return "DELETE FROM `interactions` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Interaction value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfInteraction = new EntityDeletionOrUpdateAdapter<Interaction>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders: sixteen SET values in insert order, then the id again for the
        // WHERE clause. The SET id = ? simply writes the same id back. With OR ABORT, a constraint
        // violation raises an exception, which rolls back the caller's transaction.
        return "UPDATE OR ABORT `interactions` SET `id` = ?,`effortId` = ?,`campaignId` = ?,`personGUID` = ?,`_timestamp` = ?,`timeSent` = ?,`deviceLat` = ?,`deviceLng` = ?,`accuracy` = ?,`dispositionId` = ?,`notes` = ?,`person` = ?,`processingStatus` = ?,`workerId` = ?,`downloadedStatus` = ?,`deviceId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Interaction value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEffortId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getPersonGUID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPersonGUID());
        }
        stmt.bindLong(5, value.get_timestamp());
        Long _tmp = __converters.toLong(value.getTimeSent());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindDouble(7, value.getDeviceLat());
        stmt.bindDouble(8, value.getDeviceLng());
        stmt.bindDouble(9, value.getAccuracy());
        stmt.bindLong(10, value.getDispositionId());
        if (value.getNotes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotes());
        }
        final String _tmp_1 = __converters.fromPersonToString(value.getPerson());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2 = __converters.fromInteractionStatus(value.getProcessingStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getWorkerId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWorkerId());
        }
        final int _tmp_3 = value.getDownloadedStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        if (value.getDeviceId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceId());
        }
        // Index 17 repeats the id for the WHERE clause. If the id is null, the WHERE clause
        // matches nothing and the update changes no row without raising an error.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
  }

  // Inserts the whole list inside one transaction, so either every row is attempted and committed
  // or an exception rolls them all back. Ignored conflicts do not count as failures.
  @Override
  public List<Long> insert(List<? extends Interaction> interaction) {
    // Throws if a suspending Room transaction is already open on this thread. Mixing a blocking
    // transaction into one of those would break the transaction state this method relies on.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order. Example: for [a, b] where b conflicts with
      // a stored row, the result is [rowId of a, -1].
      List<Long> _result = __insertionAdapterOfInteraction.insertAndReturnIdsList(interaction);
      // A transaction is committed only if it is marked successful before endTransaction. If the
      // adapter throws, this line is skipped and the finally block rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of the list insert. It returns Object because, when seen from Java, a suspend
  // function may return the suspension marker instead of the value.
  @Override
  public Object insertCoroutines(final List<? extends Interaction> interaction,
      final Continuation<? super List<Long>> $completion) {
    // The true flag runs the callable on Room's transaction executor instead of the caller's
    // thread. The callable still opens its own transaction so the batch commits as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfInteraction.insertAndReturnIdsList(interaction);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-row insert in its own transaction. It returns the new row id, or -1 when OR IGNORE
  // skipped the row because of a conflict.
  @Override
  public long insert(Interaction interaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInteraction.insertAndReturnId(interaction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending single insert. The boxed Long carries the same value as the blocking form,
  // including -1 for an ignored row.
  @Override
  public Object insertCoroutines(final Interaction interaction,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfInteraction.insertAndReturnId(interaction);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each list element by its id in one transaction. Elements with no matching row are
  // skipped without error, and an exception rolls back every deletion in the batch.
  @Override
  public Object deleteCoroutines(final List<? extends Interaction> interaction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfInteraction.handleMultiple(interaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending delete of one row by id. It returns Unit because the count of deleted rows from
  // handle is discarded.
  @Override
  public Object deleteCoroutines(final Interaction interaction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfInteraction.handle(interaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates every element by id in one transaction. An OR ABORT constraint failure on any element
  // throws and undoes the updates already made in this batch.
  @Override
  public void update(List<? extends Interaction> interaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInteraction.handleMultiple(interaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending batch update. Elements whose id matches no stored row change nothing and raise no
  // error.
  @Override
  public Object updateCoroutines(final List<? extends Interaction> interaction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInteraction.handleMultiple(interaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking single-row update guarded by the same suspending-transaction check. It does not
  // report whether any row matched.
  @Override
  public void update(Interaction interaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInteraction.handle(interaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending single-row update, run on Room's transaction executor.
  @Override
  public Object updateCoroutines(final Interaction interaction,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInteraction.handle(interaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the parent class's save inside a transaction. Android nests beginTransaction calls on one
  // database, so any of this DAO's blocking methods that the parent calls join this transaction.
  // If one of them fails, the whole save is rolled back rather than kept in part.
  @Override
  public void save(final Interaction interaction) {
    __db.beginTransaction();
    try {
      super.save(interaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the same wrapper. The whole list is saved under a single transaction instead of
  // one per element.
  @Override
  public void save(final List<? extends Interaction> interaction) {
    __db.beginTransaction();
    try {
      super.save(interaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // withTransaction suspends until a transaction is open, then runs the lambda with its own
  // continuation. The parent's saveCoroutines therefore executes fully inside that transaction,
  // and any suspending DAO calls it makes join the transaction.
  @Override
  public Object saveCoroutines(final Interaction interaction,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InteractionDao_Impl.super.saveCoroutines(interaction, __cont), $completion);
  }

  // List form of the suspending save, wrapped in the same way. InteractionDao_Impl.super is needed
  // because inside the lambda a plain super would not refer to the parent DAO.
  @Override
  public Object saveCoroutines(final List<? extends Interaction> interaction,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InteractionDao_Impl.super.saveCoroutines(interaction, __cont), $completion);
  }

  // Emits every interaction for one effort and emits again whenever the interactions table
  // changes. A null effortId binds NULL, which equals nothing in SQL, so the Flow emits empty
  // lists.
  @Override
  public Flow<List<Interaction>> fetchInteractionsFromEffort(String effortId) {
    // SELECT * returns every column. Each column is then found by name, so the readers do not
    // depend on the table's column order.
    final String _sql = "SELECT * from interactions WHERE effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (effortId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, effortId);
    }
    // The false flag means the query runs without a transaction. Only the interactions table is
    // watched, so changes to other tables do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"interactions"}, new Callable<List<Interaction>>() {
      @Override
      public List<Interaction> call() throws Exception {
        // The false flag leaves the cursor uncopied, which is enough because the rows are read in
        // a single forward pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema that drifts from these names
          // fails on the first emission rather than quietly yielding default values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
          final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
          final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          // The row count sizes the list up front. Zero rows give an empty list, never null.
          final List<Interaction> _result = new ArrayList<Interaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Interaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpPersonGUID;
            _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
            final long _tmp_timestamp;
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final Long _tmp;
            // isNull is checked first because getLong on a NULL cell returns 0. Without the check
            // a missing send time would reach the converter as 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfTimeSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
            }
            final Date _tmpTimeSent;
            _tmpTimeSent = __converters.toDate(_tmp);
            final double _tmpDeviceLat;
            _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
            final double _tmpDeviceLng;
            _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
            final float _tmpAccuracy;
            // Accuracy is read with getFloat to match the float constructor parameter, even though
            // the insert bound it as a double.
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Person _tmpPerson;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
            // The stored text, or null, goes back through the converter to rebuild the Person.
            _tmpPerson = __converters.fromPersonString(_tmp_1);
            final InteractionStatus _tmpProcessingStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
            _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final boolean _tmpDownloadedStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
            // Any non-zero stored value reads as true, for example 1 or 2. Only 0 reads as false.
            _tmpDownloadedStatus = _tmp_3 != 0;
            // The constructor takes fifteen values. deviceId is not among them, so it is applied
            // through the setter once the object exists.
            _item = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, but the statement stays acquired because the Flow
          // runs this callable again on each change.
          _cursor.close();
        }
      }

      // The statement is returned to Room's pool only when this callable is garbage-collected.
      // Releasing it earlier would break later emissions, which reuse the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits interactions for one effort, each paired with its answers. The interaction rows are read
  // first, and then a second query loads answers for all of their ids at once.
  @Override
  public Flow<List<InteractionWithAnswers>> fetchFromEffort(String effortId) {
    final String _sql = "SELECT * from interactions WHERE effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (effortId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, effortId);
    }
    // The true flag and the watch on both answers and interactions mean a change to either table
    // triggers a fresh emission inside a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"answers","interactions"}, new Callable<List<InteractionWithAnswers>>() {
      @Override
      public List<InteractionWithAnswers> call() throws Exception {
        // The transaction makes the interaction query and the answer query read the same snapshot,
        // so an answer written between the two queries cannot be left out.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the cursor when needed, so it can be walked twice
          // below.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
            final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
            final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
            final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
            final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
            final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            // Maps each interaction id to the list that will hold its answers. Repeated ids share
            // one list. Example: rows with ids x, y, x give two keys, and both x rows later
            // receive the same list.
            final ArrayMap<String, ArrayList<Answer>> _collectionAnswers = new ArrayMap<String, ArrayList<Answer>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            // Rewinds to before the first row. Without this the second loop would start at the end
            // and build an empty result.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map in place. The objects built below therefore see the
            // answers even though the map itself is not reassigned.
            __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(_collectionAnswers);
            // Second pass: turns each row into a pair of the interaction and its answer list.
            final List<InteractionWithAnswers> _result = new ArrayList<InteractionWithAnswers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final InteractionWithAnswers _item;
              ArrayList<Answer> _tmpAnswersCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_1);
              final Interaction _tmpInteraction;
              // Only a row whose every column is NULL gives a null interaction. Any single
              // non-null column makes the row build a full Interaction, with nulls or zeros in the
              // other fields.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfPersonGUID) && _cursor.isNull(_cursorIndexOf_timestamp) && _cursor.isNull(_cursorIndexOfTimeSent) && _cursor.isNull(_cursorIndexOfDeviceLat) && _cursor.isNull(_cursorIndexOfDeviceLng) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfDispositionId) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfPerson) && _cursor.isNull(_cursorIndexOfProcessingStatus) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfDownloadedStatus) && _cursor.isNull(_cursorIndexOfDeviceId))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpCampaignId;
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
                final String _tmpPersonGUID;
                _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
                final long _tmp_timestamp;
                _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfTimeSent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
                }
                final Date _tmpTimeSent;
                _tmpTimeSent = __converters.toDate(_tmp);
                final double _tmpDeviceLat;
                _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
                final double _tmpDeviceLng;
                _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
                final float _tmpAccuracy;
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                final int _tmpDispositionId;
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                final Person _tmpPerson;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
                _tmpPerson = __converters.fromPersonString(_tmp_1);
                final InteractionStatus _tmpProcessingStatus;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
                _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final boolean _tmpDownloadedStatus;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
                _tmpDownloadedStatus = _tmp_3 != 0;
                _tmpInteraction = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _tmpInteraction.setDeviceId(_tmpDeviceId);
              } else {
                _tmpInteraction = null;
              }
              // A missing list is replaced by an empty one, so callers always receive a list and
              // never null, even for an interaction with no answers.
              if (_tmpAnswersCollection_1 == null) {
                _tmpAnswersCollection_1 = new ArrayList<Answer>();
              }
              _item = new InteractionWithAnswers(_tmpInteraction,_tmpAnswersCollection_1);
              _result.add(_item);
            }
            // The transaction is read-only, but marking it successful lets endTransaction finish
            // normally instead of rolling back.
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

  // Returns a list even though the lookup is by id: it is empty when no row matches, and it holds
  // more than one item only if the table allows duplicate ids.
  @Override
  public Flow<List<Interaction>> fetchWithId(String id) {
    final String _sql = "SELECT * from interactions WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"interactions"}, new Callable<List<Interaction>>() {
      @Override
      public List<Interaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
          final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
          final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<Interaction> _result = new ArrayList<Interaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Interaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpPersonGUID;
            _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
            final long _tmp_timestamp;
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
            }
            final Date _tmpTimeSent;
            _tmpTimeSent = __converters.toDate(_tmp);
            final double _tmpDeviceLat;
            _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
            final double _tmpDeviceLng;
            _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Person _tmpPerson;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
            _tmpPerson = __converters.fromPersonString(_tmp_1);
            final InteractionStatus _tmpProcessingStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
            _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final boolean _tmpDownloadedStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
            _tmpDownloadedStatus = _tmp_3 != 0;
            _item = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The status is compared as raw text. Callers must pass the same string that
  // fromInteractionStatus stores, and a null status matches no row.
  @Override
  public Flow<List<Interaction>> fetchWith(String status) {
    final String _sql = "SELECT * from interactions WHERE processingStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, status);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"interactions"}, new Callable<List<Interaction>>() {
      @Override
      public List<Interaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
          final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
          final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<Interaction> _result = new ArrayList<Interaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Interaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpPersonGUID;
            _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
            final long _tmp_timestamp;
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
            }
            final Date _tmpTimeSent;
            _tmpTimeSent = __converters.toDate(_tmp);
            final double _tmpDeviceLat;
            _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
            final double _tmpDeviceLng;
            _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Person _tmpPerson;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
            _tmpPerson = __converters.fromPersonString(_tmp_1);
            final InteractionStatus _tmpProcessingStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
            _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final boolean _tmpDownloadedStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
            _tmpDownloadedStatus = _tmp_3 != 0;
            _item = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Matches both effort and person. A null for either argument equals nothing in SQL, so the Flow
  // emits empty lists.
  @Override
  public Flow<List<Interaction>> fetchForPerson(String effortId, String personId) {
    // This is the only list query here with an ORDER BY, so its results come oldest first by
    // _timestamp. The others return rows in whatever order SQLite produces.
    final String _sql = "SELECT * from interactions WHERE effortId = ? AND personGUID = ? ORDER by _timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (effortId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, effortId);
    }
    if (personId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, personId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"interactions"}, new Callable<List<Interaction>>() {
      @Override
      public List<Interaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
          final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
          final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<Interaction> _result = new ArrayList<Interaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Interaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpPersonGUID;
            _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
            final long _tmp_timestamp;
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
            }
            final Date _tmpTimeSent;
            _tmpTimeSent = __converters.toDate(_tmp);
            final double _tmpDeviceLat;
            _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
            final double _tmpDeviceLng;
            _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Person _tmpPerson;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
            _tmpPerson = __converters.fromPersonString(_tmp_1);
            final InteractionStatus _tmpProcessingStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
            _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final boolean _tmpDownloadedStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
            _tmpDownloadedStatus = _tmp_3 != 0;
            _item = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the interactions of one effort that have the given downloaded flag, each with its
  // answers. It uses the same two-pass relation loading as fetchFromEffort.
  @Override
  public Flow<List<InteractionWithAnswers>> fetchInteractionsNotDownloaded(String effortId,
      boolean downloadedStatus) {
    final String _sql = "SELECT * from interactions WHERE effortId = ? AND downloadedStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (effortId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, effortId);
    }
    int _argIndex = 2;
    // The flag is bound as 1 or 0, the same encoding the insert uses. Example: false binds 0 and
    // selects rows stored with getDownloadedStatus() false.
    final int _tmp = downloadedStatus ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // This query watches answers as well, so adding an answer to an interaction that is not yet
    // downloaded triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"answers","interactions"}, new Callable<List<InteractionWithAnswers>>() {
      @Override
      public List<InteractionWithAnswers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
            final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
            final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
            final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
            final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
            final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final ArrayMap<String, ArrayList<Answer>> _collectionAnswers = new ArrayMap<String, ArrayList<Answer>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(_collectionAnswers);
            final List<InteractionWithAnswers> _result = new ArrayList<InteractionWithAnswers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final InteractionWithAnswers _item;
              ArrayList<Answer> _tmpAnswersCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_1);
              final Interaction _tmpInteraction;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfPersonGUID) && _cursor.isNull(_cursorIndexOf_timestamp) && _cursor.isNull(_cursorIndexOfTimeSent) && _cursor.isNull(_cursorIndexOfDeviceLat) && _cursor.isNull(_cursorIndexOfDeviceLng) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfDispositionId) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfPerson) && _cursor.isNull(_cursorIndexOfProcessingStatus) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfDownloadedStatus) && _cursor.isNull(_cursorIndexOfDeviceId))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpCampaignId;
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
                final String _tmpPersonGUID;
                _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
                final long _tmp_timestamp;
                _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeSent)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfTimeSent);
                }
                final Date _tmpTimeSent;
                _tmpTimeSent = __converters.toDate(_tmp_1);
                final double _tmpDeviceLat;
                _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
                final double _tmpDeviceLng;
                _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
                final float _tmpAccuracy;
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                final int _tmpDispositionId;
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                final Person _tmpPerson;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPerson);
                _tmpPerson = __converters.fromPersonString(_tmp_2);
                final InteractionStatus _tmpProcessingStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfProcessingStatus);
                _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_3);
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final boolean _tmpDownloadedStatus;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
                _tmpDownloadedStatus = _tmp_4 != 0;
                _tmpInteraction = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _tmpInteraction.setDeviceId(_tmpDeviceId);
              } else {
                _tmpInteraction = null;
              }
              if (_tmpAnswersCollection_1 == null) {
                _tmpAnswersCollection_1 = new ArrayList<Answer>();
              }
              _item = new InteractionWithAnswers(_tmpInteraction,_tmpAnswersCollection_1);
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

  // Emits every interaction whose status text is 'UNSENT', across all efforts, together with its
  // answers.
  @Override
  public Flow<List<InteractionWithAnswers>> fetchUnsentWithAnswers() {
    final String _sql = "SELECT * from interactions where processingStatus = 'UNSENT'";
    // The query has no placeholders, so no argument slots are reserved and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"answers","interactions"}, new Callable<List<InteractionWithAnswers>>() {
      @Override
      public List<InteractionWithAnswers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
            final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
            final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
            final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
            final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
            final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final ArrayMap<String, ArrayList<Answer>> _collectionAnswers = new ArrayMap<String, ArrayList<Answer>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            // Rewinds before the pass that builds the result, because the key-collecting loop left
            // the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(_collectionAnswers);
            final List<InteractionWithAnswers> _result = new ArrayList<InteractionWithAnswers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final InteractionWithAnswers _item;
              ArrayList<Answer> _tmpAnswersCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_1);
              final Interaction _tmpInteraction;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfPersonGUID) && _cursor.isNull(_cursorIndexOf_timestamp) && _cursor.isNull(_cursorIndexOfTimeSent) && _cursor.isNull(_cursorIndexOfDeviceLat) && _cursor.isNull(_cursorIndexOfDeviceLng) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfDispositionId) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfPerson) && _cursor.isNull(_cursorIndexOfProcessingStatus) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfDownloadedStatus) && _cursor.isNull(_cursorIndexOfDeviceId))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpCampaignId;
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
                final String _tmpPersonGUID;
                _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
                final long _tmp_timestamp;
                _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeSent)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfTimeSent);
                }
                final Date _tmpTimeSent;
                _tmpTimeSent = __converters.toDate(_tmp_1);
                final double _tmpDeviceLat;
                _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
                final double _tmpDeviceLng;
                _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
                final float _tmpAccuracy;
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                final int _tmpDispositionId;
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                final Person _tmpPerson;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPerson);
                _tmpPerson = __converters.fromPersonString(_tmp_2);
                final InteractionStatus _tmpProcessingStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfProcessingStatus);
                _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_3);
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final boolean _tmpDownloadedStatus;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
                _tmpDownloadedStatus = _tmp_4 != 0;
                _tmpInteraction = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _tmpInteraction.setDeviceId(_tmpDeviceId);
              } else {
                _tmpInteraction = null;
              }
              if (_tmpAnswersCollection_1 == null) {
                _tmpAnswersCollection_1 = new ArrayList<Answer>();
              }
              _item = new InteractionWithAnswers(_tmpInteraction,_tmpAnswersCollection_1);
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

  // Emits one count per effort of interactions still waiting, meaning those with status 'UNSENT'
  // or 'SENDING'. Efforts with no waiting rows are left out entirely rather than reported as zero.
  @Override
  public Flow<List<EffortPendingCount>> fetchEffortPendingCounts() {
    // Example: rows (A, UNSENT), (A, SENDING), (A, ERROR), (B, UNSENT) produce (A, 2) and (B, 1).
    // Rows with a null effortId form one group whose effortId is null.
    final String _sql = "SELECT effortId, COUNT(*) as count from interactions where (processingStatus = 'UNSENT' OR processingStatus = 'SENDING') GROUP BY effortId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"interactions"}, new Callable<List<EffortPendingCount>>() {
      @Override
      public List<EffortPendingCount> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            // The alias count is the name used to find the column, so renaming the alias in the
            // SQL also requires changing this lookup.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final List<EffortPendingCount> _result = new ArrayList<EffortPendingCount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final EffortPendingCount _item;
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final int _tmpCount;
              // COUNT(*) is at least 1 for every group that appears, because a group only exists
              // if it has a row.
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
              _item = new EffortPendingCount(_tmpEffortId,_tmpCount);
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

  // Emits the interactions with status 'UNSENT' or 'SENDING', without answers and without
  // ordering. It watches only the interactions table.
  @Override
  public Flow<List<Interaction>> fetchPendingInteractions() {
    final String _sql = "SELECT * from interactions WHERE processingStatus = 'UNSENT' OR processingStatus = 'SENDING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"interactions"}, new Callable<List<Interaction>>() {
      @Override
      public List<Interaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
          final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
          final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<Interaction> _result = new ArrayList<Interaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Interaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpPersonGUID;
            _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
            final long _tmp_timestamp;
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
            }
            final Date _tmpTimeSent;
            _tmpTimeSent = __converters.toDate(_tmp);
            final double _tmpDeviceLat;
            _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
            final double _tmpDeviceLng;
            _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Person _tmpPerson;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
            _tmpPerson = __converters.fromPersonString(_tmp_1);
            final InteractionStatus _tmpProcessingStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
            _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final boolean _tmpDownloadedStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
            _tmpDownloadedStatus = _tmp_3 != 0;
            _item = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the interactions whose status text is exactly 'ERROR'. A change to any interaction row,
  // failed or not, causes the query to run again.
  @Override
  public Flow<List<Interaction>> fetchFailedInteractions() {
    final String _sql = "SELECT * FROM interactions WHERE processingStatus = 'ERROR'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"interactions"}, new Callable<List<Interaction>>() {
      @Override
      public List<Interaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
          final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
          final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
          final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
          final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
          final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
          final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final List<Interaction> _result = new ArrayList<Interaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Interaction _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final String _tmpCampaignId;
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            final String _tmpPersonGUID;
            _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
            final long _tmp_timestamp;
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTimeSent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeSent);
            }
            final Date _tmpTimeSent;
            _tmpTimeSent = __converters.toDate(_tmp);
            final double _tmpDeviceLat;
            _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
            final double _tmpDeviceLng;
            _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmpDispositionId;
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Person _tmpPerson;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPerson);
            _tmpPerson = __converters.fromPersonString(_tmp_1);
            final InteractionStatus _tmpProcessingStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfProcessingStatus);
            _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_2);
            final String _tmpWorkerId;
            _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            final boolean _tmpDownloadedStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
            _tmpDownloadedStatus = _tmp_3 != 0;
            _item = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the interaction that matches both id and effort, with its answers. The list is empty
  // when the id belongs to another effort or either argument is null.
  @Override
  public Flow<List<InteractionWithAnswers>> fetchInteractionWithAnswers(String interactionId,
      String effortId) {
    final String _sql = "SELECT * from interactions where id = ? AND effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (interactionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, interactionId);
    }
    if (effortId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, effortId);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"answers","interactions"}, new Callable<List<InteractionWithAnswers>>() {
      @Override
      public List<InteractionWithAnswers> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfPersonGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "personGUID");
            final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "_timestamp");
            final int _cursorIndexOfTimeSent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSent");
            final int _cursorIndexOfDeviceLat = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLat");
            final int _cursorIndexOfDeviceLng = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceLng");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "dispositionId");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "person");
            final int _cursorIndexOfProcessingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processingStatus");
            final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "workerId");
            final int _cursorIndexOfDownloadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedStatus");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final ArrayMap<String, ArrayList<Answer>> _collectionAnswers = new ArrayMap<String, ArrayList<Answer>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(_collectionAnswers);
            final List<InteractionWithAnswers> _result = new ArrayList<InteractionWithAnswers>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final InteractionWithAnswers _item;
              ArrayList<Answer> _tmpAnswersCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpAnswersCollection_1 = _collectionAnswers.get(_tmpKey_1);
              final Interaction _tmpInteraction;
              // This all-null test mirrors the one in fetchFromEffort. It can only pass when every
              // selected column is NULL, including the id used as the answer key.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfPersonGUID) && _cursor.isNull(_cursorIndexOf_timestamp) && _cursor.isNull(_cursorIndexOfTimeSent) && _cursor.isNull(_cursorIndexOfDeviceLat) && _cursor.isNull(_cursorIndexOfDeviceLng) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfDispositionId) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfPerson) && _cursor.isNull(_cursorIndexOfProcessingStatus) && _cursor.isNull(_cursorIndexOfWorkerId) && _cursor.isNull(_cursorIndexOfDownloadedStatus) && _cursor.isNull(_cursorIndexOfDeviceId))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpCampaignId;
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
                final String _tmpPersonGUID;
                _tmpPersonGUID = _cursor.getString(_cursorIndexOfPersonGUID);
                final long _tmp_timestamp;
                _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfTimeSent)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfTimeSent);
                }
                final Date _tmpTimeSent;
                _tmpTimeSent = __converters.toDate(_tmp_1);
                final double _tmpDeviceLat;
                _tmpDeviceLat = _cursor.getDouble(_cursorIndexOfDeviceLat);
                final double _tmpDeviceLng;
                _tmpDeviceLng = _cursor.getDouble(_cursorIndexOfDeviceLng);
                final float _tmpAccuracy;
                _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                final int _tmpDispositionId;
                _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
                final String _tmpNotes;
                _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                final Person _tmpPerson;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfPerson);
                _tmpPerson = __converters.fromPersonString(_tmp_2);
                final InteractionStatus _tmpProcessingStatus;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfProcessingStatus);
                _tmpProcessingStatus = __converters.toInteractionStatus(_tmp_3);
                final String _tmpWorkerId;
                _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
                final boolean _tmpDownloadedStatus;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadedStatus);
                _tmpDownloadedStatus = _tmp_4 != 0;
                _tmpInteraction = new Interaction(_tmpId,_tmpEffortId,_tmpCampaignId,_tmpPersonGUID,_tmp_timestamp,_tmpTimeSent,_tmpDeviceLat,_tmpDeviceLng,_tmpAccuracy,_tmpDispositionId,_tmpNotes,_tmpPerson,_tmpProcessingStatus,_tmpWorkerId,_tmpDownloadedStatus);
                final String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _tmpInteraction.setDeviceId(_tmpDeviceId);
              } else {
                _tmpInteraction = null;
              }
              if (_tmpAnswersCollection_1 == null) {
                _tmpAnswersCollection_1 = new ArrayList<Answer>();
              }
              _item = new InteractionWithAnswers(_tmpInteraction,_tmpAnswersCollection_1);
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

  // Suspends and reports whether any interaction pairs this person with this disposition, as a
  // single one-shot check rather than a Flow.
  @Override
  public Object interactionExists(String personGUID, int dispositionId,
      Continuation<? super Boolean> $completion) {
    // EXISTS yields exactly one row with 1 or 0, so a match is found without loading any
    // interaction columns.
    final String _sql = "SELECT EXISTS(SELECT * FROM interactions WHERE personGUID = ? AND dispositionId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (personGUID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, personGUID);
    }
    int _argIndex = 2;
    _statement.bindLong(_argIndex, dispositionId);
    // Runs once on the transaction executor, unlike the Flow queries, which may run many times.
    return CoroutinesRoom.execute(__db, true, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Boolean _result;
            // moveToFirst only fails on an empty cursor. EXISTS always returns a row, so the null
            // branch is reached only if that does not hold.
            if(_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              // The integer is mapped to a Boolean: 1 gives true, 0 gives false, and a NULL cell
              // gives null.
              _result = _tmp == null ? null : _tmp != 0;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The statement is released here because this query runs only once. This differs from
            // the Flow methods, which release their statement in finalize.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills the lists in _map with answers rows whose interactionId matches a key. It adds to the
  // existing lists in place and returns nothing, and keys with no answers keep their empty list.
  private void __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(
      final ArrayMap<String, ArrayList<Answer>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and an IN () clause would not be valid SQL, so the
    // method returns early.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: split into batches within the bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each batch map holds the same list objects as _map, so answers added while filling a batch
      // land in the caller's lists. Example with a limit of 999: 2,100 keys run as batches of 999,
      // 999 and 102.
      ArrayMap<String, ArrayList<Answer>> _tmpInnerMap = new ArrayMap<String, ArrayList<Answer>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once a batch reaches the limit it is queried and replaced. The recursive call gets at
        // most the limit, so it never splits again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Answer>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the final partial batch. When the key count is an exact multiple of the limit, the
      // remainder is zero and this step is skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipanswersAscomOrganizerAndroidModelsAnswer(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key goes inside IN. Only answers rows belonging to the collected
    // interaction ids are returned.
    _stringBuilder.append("SELECT `questionId`,`_timestamp`,`type`,`responses`,`interactionId` FROM `answers` WHERE `interactionId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, so every placeholder added to the SQL gets exactly
    // one bound value below.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, matching the placeholders one to one. A null key binds
    // NULL, which IN never matches, so an interaction with a null id gets no answers.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an interactionId column no row can be matched to a key, so the method stops and
      // every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "interactionId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These lookups return -1 instead of throwing when a column is absent. The branches below
      // then fall back to null, or to 0 for the timestamp.
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "questionId");
      final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndex(_cursor, "_timestamp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfResponses = CursorUtil.getColumnIndex(_cursor, "responses");
      final int _cursorIndexOfInteractionId = CursorUtil.getColumnIndex(_cursor, "interactionId");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Looks up the list for this row's interactionId. A row whose key is not in this map is
        // skipped rather than added to a new list.
        final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Answer _item_1;
          final String _tmpQuestionId;
          if (_cursorIndexOfQuestionId == -1) {
            _tmpQuestionId = null;
          } else {
            _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
          }
          final long _tmp_timestamp;
          if (_cursorIndexOf_timestamp == -1) {
            // The timestamp is a primitive, so an absent column becomes 0 instead of null.
            _tmp_timestamp = 0;
          } else {
            _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
          }
          final QuestionType _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The stored type text goes through the converter to rebuild a QuestionType. A NULL
            // cell reaches the converter as null.
            _tmpType = __converters.toQuestionType(_tmp);
          }
          final List<AnswerResponse> _tmpResponses;
          if (_cursorIndexOfResponses == -1) {
            _tmpResponses = null;
          } else {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfResponses);
            // Responses are stored as one text value and rebuilt by the converter into a list of
            // AnswerResponse objects.
            _tmpResponses = __converters.fromAnswerResponseString(_tmp_1);
          }
          final String _tmpInteractionId;
          if (_cursorIndexOfInteractionId == -1) {
            _tmpInteractionId = null;
          } else {
            _tmpInteractionId = _cursor.getString(_cursorIndexOfInteractionId);
          }
          // Answers are added in the order the cursor returns them. The IN query has no ORDER BY,
          // so that order is not guaranteed.
          _item_1 = new Answer(_tmpQuestionId,_tmp_timestamp,_tmpType,_tmpResponses,_tmpInteractionId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even after the early return above. The statement acquired for this
      // query is not released in this method.
      _cursor.close();
    }
  }
}
