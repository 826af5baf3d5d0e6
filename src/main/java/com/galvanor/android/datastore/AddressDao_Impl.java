/*
 * Implements AddressDao on Room for the `addresses` table. Three statement adapters are built once
 * in the constructor and handle insert, delete and update. Every public write wraps its adapter
 * call, or the parent save logic, in a transaction; the blocking forms run on the caller's thread
 * and the *Coroutines forms hand the same work to Room's coroutine executor. Four read methods
 * return Flows of AddressDisplay that re-run whenever people, subAddresses or addresses change.
 * Each read runs its address query, then fills maps keyed by address id through batched IN
 * queries: people by addressId, and sub-addresses by addressId, which in turn load people by
 * subAddressId.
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

import com.galvanor.android.models.Address;
import com.galvanor.android.models.Person;
import com.galvanor.android.models.SubAddress;
import com.galvanor.android.models.enums.PersonStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is assigned once in the constructor and never reassigned afterwards. All mutable
 * data lives in the database, not in this object.
 */
public final class AddressDao_Impl extends AddressDao {
  /**
   * Every statement and transaction goes through this database. The three adapters below are
   * created against this same instance in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR IGNORE over all six columns. A row that would break a uniqueness constraint
   * is skipped instead of failing the call, and Room reports -1 as that row's id.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  /**
   * Deletes by the pair (id, effortId). An Address with the right id but a different effortId
   * removes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

  /**
   * Rewrites all six columns of the row matched by (id, effortId). UPDATE OR ABORT makes a
   * constraint violation fail the statement rather than skip the row.
   */
  private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

  /**
   * Used only when reading people rows. It turns the stored status text into PersonStatus and the
   * stored fieldsBacking text into a Map.
   */
  private final Converters __converters = new Converters();

  /**
   * Each adapter pairs the SQL it returns from createQuery with a bind method. That method copies
   * Address getters into the numbered ? slots in the column order of that SQL.
   */
  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `addresses` (`id`,`locationId`,`effortId`,`addressName`,`streetNumber`,`streetName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // A null getter is bound as SQL NULL because bindString rejects null. Slot numbers follow
        // the INSERT column list: 1 id, 2 locationId, 3 effortId, 4 addressName, 5 streetNumber, 6
        // streetName.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffortId());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddressName());
        }
        if (value.getStreetNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreetNumber());
        }
        if (value.getStreetName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreetName());
        }
      }
    };
    this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `addresses` WHERE `id` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Only the two WHERE values are bound. The other Address fields play no part in which row
        // is deleted.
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
      }
    };
    this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `addresses` SET `id` = ?,`locationId` = ?,`effortId` = ?,`addressName` = ?,`streetNumber` = ?,`streetName` = ? WHERE `id` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Slots 1 to 6 carry the new values in SET order. Slots 7 and 8 repeat id and effortId for
        // the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocationId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffortId());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddressName());
        }
        if (value.getStreetNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreetNumber());
        }
        if (value.getStreetName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreetName());
        }
        // The WHERE pair comes from the same object as the SET values, so this adapter cannot move
        // a row to a new id or effortId. Changing either field on the Address makes the update
        // target a different row, and if none matches, nothing is written.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEffortId());
        }
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns the row ids in input order. Under INSERT
   * OR IGNORE an ignored element yields -1 instead of stopping the batch.
   */
  @Override
  public List<Long> insert(final List<? extends Address> entity) {
    // Room throws here if this call comes from a coroutine context that inherited a suspending
    // transaction this thread is not part of. That stops a blocking write from running outside
    // that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAddress.insertAndReturnIdsList(entity);
      // Success is marked only after the adapter returns. If it throws, the finally ends the
      // transaction unmarked and every row of the batch is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction has to run on every path, including exceptions, or the connection would
      // stay inside the open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Suspending list insert that resumes with the list of row ids. The true flag makes
   * CoroutinesRoom run the Callable on the database's transaction executor instead of the caller's
   * thread.
   */
  @Override
  public Object insertCoroutines(final List<? extends Address> entity,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The Callable still opens its own transaction, so the list commits or rolls back as a
        // whole, exactly as in the blocking insert.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfAddress.insertAndReturnIdsList(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the new row id, or -1 when INSERT OR IGNORE skipped the row.
   */
  @Override
  public long insert(final Address entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAddress.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single insert. It boxes the same row id (or -1) as a Long for the continuation.
   */
  @Override
  public Object insertCoroutines(final Address entity, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAddress.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each item by (id, effortId) in one transaction. The affected-row count from
   * handleMultiple is discarded and Unit is returned, so callers cannot tell whether any row
   * matched.
   */
  @Override
  public Object deleteCoroutines(final List<? extends Address> items,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAddress.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Single-item delete. As in the list form, a missing row is not reported.
   */
  @Override
  public Object deleteCoroutines(final Address items, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAddress.handle(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates every element in one transaction. An UPDATE OR ABORT failure on any element throws out
   * of handleMultiple and also rolls back the elements already updated.
   */
  @Override
  public void update(final List<? extends Address> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddress.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending list update with the same all-or-nothing behaviour as the blocking form, run on the
   * transaction executor.
   */
  @Override
  public Object updateCoroutines(final List<? extends Address> items,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAddress.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Single-row update. The matched-row count is discarded, so an Address with no stored row is
   * silently ignored.
   */
  @Override
  public void update(final Address entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddress.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single update. It returns Unit once the transaction ends.
   */
  @Override
  public Object updateCoroutines(final Address items, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAddress.handle(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs the parent AddressDao save logic inside a transaction. Every database call it makes
   * through this DAO joins that transaction and commits or rolls back with it.
   */
  @Override
  public void save(final Address address) {
    __db.beginTransaction();
    try {
      super.save(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of save, with the same transaction wrapping around the parent logic.
   */
  @Override
  public void save(final List<? extends Address> addresses) {
    __db.beginTransaction();
    try {
      super.save(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * withTransaction starts a suspending transaction and runs the parent saveCoroutines inside it
   * with the transaction's continuation. Suspending DAO calls made by the parent therefore join
   * that one transaction.
   */
  @Override
  public Object saveCoroutines(final Address address, Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Plain super inside this anonymous Function1 would refer to that class's own superclass.
        // The qualified AddressDao_Impl.super reaches AddressDao's implementation instead.
        return AddressDao_Impl.super.saveCoroutines(address, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends Address> addresses,
      Continuation<? super Unit> $completion) {
    // List form of the suspending save, wrapped in one suspending transaction in the same way.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AddressDao_Impl.super.saveCoroutines(addresses, __cont);
      }
    }, $completion);
  }

  /**
   * Emits the addresses matching both id and effortId, each wrapped with its sub-addresses and
   * people. The statement is bound once here and re-executed on every emission.
   */
  @Override
  public Flow<List<AddressDisplay>> fetch(final String id, final String effortId) {
    final String _sql = "SELECT * FROM addresses where id = ? AND effortId = ?";
    // Acquires a pooled statement with two argument slots. It is not released after each run,
    // because every re-query of the Flow reuses these bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and `id = NULL` is never true in SQL. A null id therefore
    // yields an empty list rather than the rows whose id is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // The table list drives invalidation. A write to any of the three tables re-runs call() and
    // emits a new list, even if it touched rows unrelated to this query.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people","subAddresses","addresses"}, new Callable<List<AddressDisplay>>() {
      @Override
      public List<AddressDisplay> call() throws Exception {
        // The address query and the relation queries run in one transaction, so every read sees
        // the same database state. Without it, a write landing between them could attach people or
        // sub-addresses that no longer match.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // The OrThrow lookups fail at once if an expected column is absent. The relation
            // helpers below instead treat a missing column as absent data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
            final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            // Both maps are keyed by address id and start with one empty list per distinct id. The
            // helpers fill those lists in place, which is how their results reach this method.
            final ArrayMap<String, ArrayList<SubAddressDisplay>> _collectionSubAddresses = new ArrayMap<String, ArrayList<SubAddressDisplay>>();
            final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
            // First pass: only collects keys. An id found on several rows gets one entry, so each
            // address id is looked up once.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionSubAddresses.get(_tmpKey) == null) {
                _collectionSubAddresses.put(_tmpKey, new ArrayList<SubAddressDisplay>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (_collectionPeople.get(_tmpKey_1) == null) {
                _collectionPeople.put(_tmpKey_1, new ArrayList<Person>());
              }
            }
            // Rewinds to before the first row so the build loop starts at row 0. Without it, the
            // cursor is already past the end and the loop would add nothing.
            _cursor.moveToPosition(-1);
            // The relation queries must sit between the two passes: the first pass supplies their
            // keys and the second pass reads the lists they fill.
            __fetchSubAddressesByAddressId(_collectionSubAddresses);
            __fetchPeopleByAddressId(_collectionPeople);
            // Sized to the row count because exactly one AddressDisplay is added per row.
            final List<AddressDisplay> _result = new ArrayList<AddressDisplay>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Address _tmpAddress;
              // The Address is null only when all six columns are NULL. A single non-null column
              // is enough to build it, with the NULL columns passed as null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfStreetNumber) && _cursor.isNull(_cursorIndexOfStreetName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLocationId;
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpAddressName;
                _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                final String _tmpStreetName;
                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                _tmpAddress = new Address(_tmpId,_tmpLocationId,_tmpEffortId,_tmpAddressName,_tmpStreetNumber,_tmpStreetName);
              }  else  {
                _tmpAddress = null;
              }
              // The lists are looked up again by id. The empty fallback covers only an id missing
              // from the map; rows that share an id receive the same list instance.
              ArrayList<SubAddressDisplay> _tmpSubAddressesCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpSubAddressesCollection = _collectionSubAddresses.get(_tmpKey_2);
              if (_tmpSubAddressesCollection == null) {
                _tmpSubAddressesCollection = new ArrayList<SubAddressDisplay>();
              }
              ArrayList<Person> _tmpPeopleCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpPeopleCollection = _collectionPeople.get(_tmpKey_3);
              if (_tmpPeopleCollection == null) {
                _tmpPeopleCollection = new ArrayList<Person>();
              }
              // Each display keeps the cursor's row order, so the result list follows the SQL
              // order.
              final AddressDisplay _item = new AddressDisplay(_tmpAddress,_tmpSubAddressesCollection,_tmpPeopleCollection);
              _result.add(_item);
            }
            // The block only reads, so marking success just lets the transaction end normally
            // instead of being rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the outer finally ends the transaction, whether or not
            // building the list threw.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement lives as long as this Callable, which the Flow keeps for every
      // re-query. It goes back to the pool only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same pipeline as fetch, filtered on effortId alone, so a single emission can hold many
   * addresses. When there are more than 999 distinct ids, the relation helpers split their IN
   * queries into batches.
   */
  @Override
  public Flow<List<AddressDisplay>> fetchAllAddressesFor(final String effortId) {
    final String _sql = "SELECT * FROM addresses where effortId = ?";
    // One argument slot, matching the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in fetch, a null effortId binds NULL, which matches no row and gives an empty list.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Re-runs when any of the three tables changes, since a new person or sub-address alters the
    // displays even when the addresses themselves do not.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people","subAddresses","addresses"}, new Callable<List<AddressDisplay>>() {
      @Override
      public List<AddressDisplay> call() throws Exception {
        // The transaction covers the address query and every batch the helpers may run, so a large
        // effort is still read as one consistent state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
            final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            final ArrayMap<String, ArrayList<SubAddressDisplay>> _collectionSubAddresses = new ArrayMap<String, ArrayList<SubAddressDisplay>>();
            final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
            // Key pass. With thousands of rows, the map size, not the row count, decides how many
            // relation batches run.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionSubAddresses.get(_tmpKey) == null) {
                _collectionSubAddresses.put(_tmpKey, new ArrayList<SubAddressDisplay>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (_collectionPeople.get(_tmpKey_1) == null) {
                _collectionPeople.put(_tmpKey_1, new ArrayList<Person>());
              }
            }
            // Rewind so the build pass reads every row again from the first.
            _cursor.moveToPosition(-1);
            __fetchSubAddressesByAddressId(_collectionSubAddresses);
            __fetchPeopleByAddressId(_collectionPeople);
            final List<AddressDisplay> _result = new ArrayList<AddressDisplay>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Address _tmpAddress;
              // Example: a row with id "A1" and every other column NULL still builds an Address,
              // because only a fully NULL row maps to null.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfStreetNumber) && _cursor.isNull(_cursorIndexOfStreetName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLocationId;
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpAddressName;
                _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                final String _tmpStreetName;
                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                _tmpAddress = new Address(_tmpId,_tmpLocationId,_tmpEffortId,_tmpAddressName,_tmpStreetNumber,_tmpStreetName);
              }  else  {
                _tmpAddress = null;
              }
              // Lookup by id, with a fresh empty list if the id is not a key.
              ArrayList<SubAddressDisplay> _tmpSubAddressesCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpSubAddressesCollection = _collectionSubAddresses.get(_tmpKey_2);
              if (_tmpSubAddressesCollection == null) {
                _tmpSubAddressesCollection = new ArrayList<SubAddressDisplay>();
              }
              ArrayList<Person> _tmpPeopleCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpPeopleCollection = _collectionPeople.get(_tmpKey_3);
              if (_tmpPeopleCollection == null) {
                _tmpPeopleCollection = new ArrayList<Person>();
              }
              // One display per row, appended in cursor order.
              final AddressDisplay _item = new AddressDisplay(_tmpAddress,_tmpSubAddressesCollection,_tmpPeopleCollection);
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

  /**
   * Streams addresses of one effort whose addressName matches a LIKE pattern, in ascending street
   * order, with the same relation loading as fetch.
   */
  @Override
  public Flow<List<AddressDisplay>> searchAddressesAscQuery(final String effortId,
      final String query) {
    // The pattern is used as given, so the caller must supply any % or _ wildcards. For example,
    // "%Main%" matches any name containing Main, while "Main" matches only that exact name;
    // SQLite's LIKE ignores ASCII case by default. Rows are ordered by streetName, then
    // streetNumber, then addressName. If streetNumber is stored as text, "10" sorts before "9".
    final String _sql = "SELECT * FROM addresses WHERE effortId = ? AND addressName LIKE ? ORDER BY streetName ASC, streetNumber ASC, addressName ASC";
    // Two slots: effortId first, then the pattern, in the order the ? marks appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    _argIndex = 2;
    // A null pattern binds NULL, and LIKE NULL is never true, so the Flow emits empty lists.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Any change to the three tables re-runs the search with the same bound pattern. A new pattern
    // needs a new call and a new Flow.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people","subAddresses","addresses"}, new Callable<List<AddressDisplay>>() {
      @Override
      public List<AddressDisplay> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor arrives already sorted. The relation passes below only append to it, so the
          // ORDER BY survives into the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
            final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            final ArrayMap<String, ArrayList<SubAddressDisplay>> _collectionSubAddresses = new ArrayMap<String, ArrayList<SubAddressDisplay>>();
            final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionSubAddresses.get(_tmpKey) == null) {
                _collectionSubAddresses.put(_tmpKey, new ArrayList<SubAddressDisplay>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (_collectionPeople.get(_tmpKey_1) == null) {
                _collectionPeople.put(_tmpKey_1, new ArrayList<Person>());
              }
            }
            // Rewind between the key pass and the build pass, as in fetch.
            _cursor.moveToPosition(-1);
            __fetchSubAddressesByAddressId(_collectionSubAddresses);
            __fetchPeopleByAddressId(_collectionPeople);
            // The capacity equals the number of matched rows.
            final List<AddressDisplay> _result = new ArrayList<AddressDisplay>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Address _tmpAddress;
              // Same all-columns-NULL rule as in fetch for turning a row into a null Address.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfStreetNumber) && _cursor.isNull(_cursorIndexOfStreetName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLocationId;
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpAddressName;
                _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                final String _tmpStreetName;
                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                _tmpAddress = new Address(_tmpId,_tmpLocationId,_tmpEffortId,_tmpAddressName,_tmpStreetNumber,_tmpStreetName);
              }  else  {
                _tmpAddress = null;
              }
              ArrayList<SubAddressDisplay> _tmpSubAddressesCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpSubAddressesCollection = _collectionSubAddresses.get(_tmpKey_2);
              if (_tmpSubAddressesCollection == null) {
                _tmpSubAddressesCollection = new ArrayList<SubAddressDisplay>();
              }
              ArrayList<Person> _tmpPeopleCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpPeopleCollection = _collectionPeople.get(_tmpKey_3);
              if (_tmpPeopleCollection == null) {
                _tmpPeopleCollection = new ArrayList<Person>();
              }
              // Appended in sorted cursor order.
              final AddressDisplay _item = new AddressDisplay(_tmpAddress,_tmpSubAddressesCollection,_tmpPeopleCollection);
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

  /**
   * Same as the ascending search with all three sort keys reversed. For example, street names run
   * Z to A, and within one street the numbers run high to low.
   */
  @Override
  public Flow<List<AddressDisplay>> searchAddressesDescQuery(final String effortId,
      final String query) {
    // Only the ORDER BY directions differ from the ascending query. Filtering and the LIKE rules
    // are identical.
    final String _sql = "SELECT * FROM addresses WHERE effortId = ? AND addressName LIKE ? ORDER BY streetName DESC, streetNumber DESC, addressName DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Invalidation and re-query behave exactly as in the ascending search.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people","subAddresses","addresses"}, new Callable<List<AddressDisplay>>() {
      @Override
      public List<AddressDisplay> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "addressName");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
            final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
            final ArrayMap<String, ArrayList<SubAddressDisplay>> _collectionSubAddresses = new ArrayMap<String, ArrayList<SubAddressDisplay>>();
            final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionSubAddresses.get(_tmpKey) == null) {
                _collectionSubAddresses.put(_tmpKey, new ArrayList<SubAddressDisplay>());
              }
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              if (_collectionPeople.get(_tmpKey_1) == null) {
                _collectionPeople.put(_tmpKey_1, new ArrayList<Person>());
              }
            }
            // Rewind before the build pass.
            _cursor.moveToPosition(-1);
            __fetchSubAddressesByAddressId(_collectionSubAddresses);
            __fetchPeopleByAddressId(_collectionPeople);
            final List<AddressDisplay> _result = new ArrayList<AddressDisplay>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Address _tmpAddress;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocationId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfAddressName) && _cursor.isNull(_cursorIndexOfStreetNumber) && _cursor.isNull(_cursorIndexOfStreetName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpLocationId;
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpAddressName;
                _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
                final String _tmpStreetNumber;
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
                final String _tmpStreetName;
                _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
                _tmpAddress = new Address(_tmpId,_tmpLocationId,_tmpEffortId,_tmpAddressName,_tmpStreetNumber,_tmpStreetName);
              }  else  {
                _tmpAddress = null;
              }
              ArrayList<SubAddressDisplay> _tmpSubAddressesCollection;
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _tmpSubAddressesCollection = _collectionSubAddresses.get(_tmpKey_2);
              if (_tmpSubAddressesCollection == null) {
                _tmpSubAddressesCollection = new ArrayList<SubAddressDisplay>();
              }
              ArrayList<Person> _tmpPeopleCollection;
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpPeopleCollection = _collectionPeople.get(_tmpKey_3);
              if (_tmpPeopleCollection == null) {
                _tmpPeopleCollection = new ArrayList<Person>();
              }
              final AddressDisplay _item = new AddressDisplay(_tmpAddress,_tmpSubAddressesCollection,_tmpPeopleCollection);
              // Appended in descending cursor order.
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

  /**
   * Fills each list in _map with the people whose subAddressId equals its key. The keys are
   * sub-address ids gathered by __fetchSubAddressesByAddressId. The lists are changed in place and
   * nothing is returned; the method runs inside whatever transaction its caller holds.
   */
  private void __fetchPeopleBySubAddressId(final ArrayMap<String, ArrayList<Person>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to look up, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // With more keys than Room's bind-parameter limit (999), the keys are split into chunks of
    // exactly that size and the method recurses on each. For example, 2100 keys run as 999, 999
    // and 102. Exactly 999 keys still run as one query, because the test is strictly greater.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Person>> __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(999);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // The chunk maps store the caller's own list objects, so people found for a chunk land
        // directly in _map's lists.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // process __tmpInnerMap
          __fetchPeopleBySubAddressId(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(999);
          __tmpIndex = 0;
        }
      }
      // Runs the final partial chunk. When the key count is an exact multiple of the limit, this
      // count is 0 and nothing extra runs.
      if (__tmpIndex > 0) {
        // process last batch
        __fetchPeopleBySubAddressId(__tmpInnerMap);
      }
      return;
    }
    // The SQL gets one ? per key. For example, three keys produce IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `guid`,`personId`,`campaignId`,`effortId`,`addressId`,`subAddressId`,`timestamp`,`isModified`,`isNew`,`status`,`dispositionId`,`workerDispositionId`,`fieldsBacking`,`fullName`,`firstName`,`lastName` FROM `people` WHERE `subAddressId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the same order the placeholders were written, starting at slot 1.
    for (String _item : __mapKeySet) {
      // A null key binds NULL, which never matches inside IN, so the list under a null key stays
      // empty.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; the outer read's transaction covers this query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a subAddressId column, no row can be tied to a key, so the method returns with
      // every list untouched. The finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "subAddressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column. Each field below then falls back to null
      // or false instead of throwing.
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "guid");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndex(_cursor, "personId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndex(_cursor, "campaignId");
      final int _cursorIndexOfEffortId = CursorUtil.getColumnIndex(_cursor, "effortId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndex(_cursor, "addressId");
      final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndex(_cursor, "subAddressId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndex(_cursor, "isModified");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndex(_cursor, "isNew");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndex(_cursor, "dispositionId");
      final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndex(_cursor, "workerDispositionId");
      final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndex(_cursor, "fieldsBacking");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndex(_cursor, "fullName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A person is added only when its key maps to a list in _map.
        final ArrayList<Person> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Person _item_1;
          final String _tmpGuid;
          if (_cursorIndexOfGuid == -1) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          }
          final String _tmpPersonId;
          if (_cursorIndexOfPersonId == -1) {
            _tmpPersonId = null;
          } else {
            _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
          }
          final String _tmpCampaignId;
          if (_cursorIndexOfCampaignId == -1) {
            _tmpCampaignId = null;
          } else {
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
          }
          final String _tmpEffortId;
          if (_cursorIndexOfEffortId == -1) {
            _tmpEffortId = null;
          } else {
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
          }
          final String _tmpAddressId;
          if (_cursorIndexOfAddressId == -1) {
            _tmpAddressId = null;
          } else {
            _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          }
          final String _tmpSubAddressId;
          if (_cursorIndexOfSubAddressId == -1) {
            _tmpSubAddressId = null;
          } else {
            _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
          }
          final String _tmpTimestamp;
          if (_cursorIndexOfTimestamp == -1) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          // SQLite stores these flags as integers. Any non-zero value becomes true and 0 becomes
          // false.
          final boolean _tmpIsModified;
          if (_cursorIndexOfIsModified == -1) {
            _tmpIsModified = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsModified);
            _tmpIsModified = _tmp != 0;
          }
          final boolean _tmpIsNew;
          if (_cursorIndexOfIsNew == -1) {
            _tmpIsNew = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
          }
          // The stored text becomes a PersonStatus through the shared Converters instance. How it
          // treats null or unknown text is up to that converter.
          final PersonStatus _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toPersonStatus(_tmp_2);
          }
          // isNull is checked first so a NULL disposition stays null instead of being read as a
          // number.
          final Integer _tmpDispositionId;
          if (_cursorIndexOfDispositionId == -1 || _cursor.isNull(_cursorIndexOfDispositionId)) {
            _tmpDispositionId = null;
          } else {
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
          }
          final Integer _tmpWorkerDispositionId;
          if (_cursorIndexOfWorkerDispositionId == -1 || _cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
            _tmpWorkerDispositionId = null;
          } else {
            _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
          }
          // fieldsBacking is kept in a single text column and turned back into a Map by the
          // converter.
          final Map<String, String> _tmpFieldsBacking;
          if (_cursorIndexOfFieldsBacking == -1) {
            _tmpFieldsBacking = null;
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
            _tmpFieldsBacking = __converters.toMap(_tmp_3);
          }
          // The three name fields are not constructor parameters. They are applied through setters
          // after construction, and only when their column is present.
          _item_1 = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
          if (_cursorIndexOfFullName != -1) {
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _item_1.setFullName(_tmpFullName);
          }
          if (_cursorIndexOfFirstName != -1) {
            final String _tmpFirstname;
            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmpFirstname);
          }
          if (_cursorIndexOfLastName != -1) {
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmpLastname);
          }
          // People are appended in cursor order. A key with no matching rows keeps its empty list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map, keyed by address id, with SubAddressDisplay objects. For each
   * sub-address it also loads that sub-address's people through __fetchPeopleBySubAddressId,
   * giving two levels: address to sub-addresses to people.
   */
  private void __fetchSubAddressesByAddressId(
      final ArrayMap<String, ArrayList<SubAddressDisplay>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no address ids there is nothing to fetch, and the people lookup is never reached.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same chunking as the people helper: batches of exactly the limit plus one remainder, each
    // sharing the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<SubAddressDisplay>> __tmpInnerMap = new ArrayMap<String, ArrayList<SubAddressDisplay>>(999);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // process __tmpInnerMap
          __fetchSubAddressesByAddressId(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<SubAddressDisplay>>(999);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        // process last batch
        __fetchSubAddressesByAddressId(__tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all five sub-address columns for the batch's address ids.
    _stringBuilder.append("SELECT `id`,`addressId`,`effortId`,`type`,`name` FROM `subAddresses` WHERE `addressId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The nested people query runs while this cursor is still open. Both run inside the caller's
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without an addressId column no sub-address can be placed, so the method returns and the
      // finally closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndex(_cursor, "addressId");
      final int _cursorIndexOfEffortId = CursorUtil.getColumnIndex(_cursor, "effortId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      // Second-level map keyed by sub-address id, filled with the same two-pass pattern the
      // address reads use.
      final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
      // First pass over sub-address rows: collects each distinct sub-address id once.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        if (_collectionPeople.get(_tmpKey) == null) {
          _collectionPeople.put(_tmpKey, new ArrayList<Person>());
        }
      }
      // Rewinds so the build loop below starts again at the first sub-address row.
      _cursor.moveToPosition(-1);
      // People for every sub-address in this batch are loaded together (or in chunks of the limit)
      // before any SubAddressDisplay is built.
      __fetchPeopleBySubAddressId(_collectionPeople);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // The row's addressId selects which address list receives it.
        final ArrayList<SubAddressDisplay> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final SubAddressDisplay _item_1;
          final SubAddress _tempMirradTmpSubAddress;
          // The SubAddress is null only when each of its five columns is missing or NULL.
          if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfAddressId == -1 || _cursor.isNull(_cursorIndexOfAddressId)) && (_cursorIndexOfEffortId == -1 || _cursor.isNull(_cursorIndexOfEffortId)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName))) {
            _tempMirradTmpSubAddress = null;
          } else {
            final String _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAddressId;
            if (_cursorIndexOfAddressId == -1) {
              _tmpAddressId = null;
            } else {
              _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
            }
            final String _tmpEffortId;
            if (_cursorIndexOfEffortId == -1) {
              _tmpEffortId = null;
            } else {
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _tempMirradTmpSubAddress = new SubAddress(_tmpId,_tmpAddressId,_tmpEffortId,_tmpType,_tmpName);
          }
          // People are looked up by the sub-address's own id. If the id is not a key, an empty
          // list is used.
          ArrayList<Person> _tmpPeopleCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpPeopleCollection = _collectionPeople.get(_tmpKey_2);
          if (_tmpPeopleCollection == null) {
            _tmpPeopleCollection = new ArrayList<Person>();
          }
          // The display pairs the SubAddress with its people, and the list under this address id
          // receives it in cursor order.
          _item_1 = new SubAddressDisplay(_tempMirradTmpSubAddress,_tmpPeopleCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same procedure as the sub-address people lookup, but it matches on addressId. A person with
   * both an addressId and a subAddressId therefore appears in the address's people list and also
   * under that sub-address.
   */
  private void __fetchPeopleByAddressId(final ArrayMap<String, ArrayList<Person>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // Empty key set: no query, lists unchanged.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunks keys beyond the bind limit exactly as the other helpers do, recursing on each chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Person>> __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(999);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // process __tmpInnerMap
          __fetchPeopleByAddressId(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(999);
          __tmpIndex = 0;
        }
      }
      // Final partial chunk, skipped when the key count is an exact multiple of the limit.
      if (__tmpIndex > 0) {
        // process last batch
        __fetchPeopleByAddressId(__tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same column list as the sub-address people query. Only the filter column differs.
    _stringBuilder.append("SELECT `guid`,`personId`,`campaignId`,`effortId`,`addressId`,`subAddressId`,`timestamp`,`isModified`,`isNew`,`status`,`dispositionId`,`workerDispositionId`,`fieldsBacking`,`fullName`,`firstName`,`lastName` FROM `people` WHERE `addressId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // One bound slot per address id, in key-set order, with null ids bound as NULL and therefore
    // never matched.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction of its own; this query relies on the calling read's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result lacks addressId, the method returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "guid");
      final int _cursorIndexOfPersonId = CursorUtil.getColumnIndex(_cursor, "personId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndex(_cursor, "campaignId");
      final int _cursorIndexOfEffortId = CursorUtil.getColumnIndex(_cursor, "effortId");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndex(_cursor, "addressId");
      final int _cursorIndexOfSubAddressId = CursorUtil.getColumnIndex(_cursor, "subAddressId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndex(_cursor, "isModified");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndex(_cursor, "isNew");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfDispositionId = CursorUtil.getColumnIndex(_cursor, "dispositionId");
      final int _cursorIndexOfWorkerDispositionId = CursorUtil.getColumnIndex(_cursor, "workerDispositionId");
      final int _cursorIndexOfFieldsBacking = CursorUtil.getColumnIndex(_cursor, "fieldsBacking");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndex(_cursor, "fullName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose addressId maps to a list contribute a person.
        final ArrayList<Person> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Person _item_1;
          final String _tmpGuid;
          if (_cursorIndexOfGuid == -1) {
            _tmpGuid = null;
          } else {
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
          }
          final String _tmpPersonId;
          if (_cursorIndexOfPersonId == -1) {
            _tmpPersonId = null;
          } else {
            _tmpPersonId = _cursor.getString(_cursorIndexOfPersonId);
          }
          final String _tmpCampaignId;
          if (_cursorIndexOfCampaignId == -1) {
            _tmpCampaignId = null;
          } else {
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
          }
          final String _tmpEffortId;
          if (_cursorIndexOfEffortId == -1) {
            _tmpEffortId = null;
          } else {
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
          }
          final String _tmpAddressId;
          if (_cursorIndexOfAddressId == -1) {
            _tmpAddressId = null;
          } else {
            _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          }
          final String _tmpSubAddressId;
          if (_cursorIndexOfSubAddressId == -1) {
            _tmpSubAddressId = null;
          } else {
            _tmpSubAddressId = _cursor.getString(_cursorIndexOfSubAddressId);
          }
          final String _tmpTimestamp;
          if (_cursorIndexOfTimestamp == -1) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          }
          // A non-zero stored value means true.
          final boolean _tmpIsModified;
          if (_cursorIndexOfIsModified == -1) {
            _tmpIsModified = false;
          } else {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsModified);
            _tmpIsModified = _tmp != 0;
          }
          final boolean _tmpIsNew;
          if (_cursorIndexOfIsNew == -1) {
            _tmpIsNew = false;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
          }
          final PersonStatus _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toPersonStatus(_tmp_2);
          }
          // Checked for NULL before getInt, so a missing disposition stays null.
          final Integer _tmpDispositionId;
          if (_cursorIndexOfDispositionId == -1 || _cursor.isNull(_cursorIndexOfDispositionId)) {
            _tmpDispositionId = null;
          } else {
            _tmpDispositionId = _cursor.getInt(_cursorIndexOfDispositionId);
          }
          final Integer _tmpWorkerDispositionId;
          if (_cursorIndexOfWorkerDispositionId == -1 || _cursor.isNull(_cursorIndexOfWorkerDispositionId)) {
            _tmpWorkerDispositionId = null;
          } else {
            _tmpWorkerDispositionId = _cursor.getInt(_cursorIndexOfWorkerDispositionId);
          }
          final Map<String, String> _tmpFieldsBacking;
          if (_cursorIndexOfFieldsBacking == -1) {
            _tmpFieldsBacking = null;
          } else {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFieldsBacking);
            _tmpFieldsBacking = __converters.toMap(_tmp_3);
          }
          // Built from the constructor columns first, then the optional name setters run when
          // their columns exist.
          _item_1 = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
          if (_cursorIndexOfFullName != -1) {
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _item_1.setFullName(_tmpFullName);
          }
          if (_cursorIndexOfFirstName != -1) {
            final String _tmpFirstname;
            _tmpFirstname = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmpFirstname);
          }
          if (_cursorIndexOfLastName != -1) {
            final String _tmpLastname;
            _tmpLastname = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmpLastname);
          }
          // Appended to the list shared with the address read, which sees it in its build pass.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
