/*
 * Gives Room-backed access to `locations` rows: insert, update, delete and transactional save,
 * each in a blocking form and a coroutine form, plus queries that return plain Location lists or
 * nested LocationDisplay trees. Write paths bind a Location's four fields into statements owned by
 * three adapters built once in the constructor, and they identify a row by id together with
 * effortId. Display queries run in a transaction and load three levels of relations: addresses by
 * locationId, then sub-addresses and people by addressId, then people by subAddressId. At each
 * level, parent ids are gathered into an ArrayMap of empty lists, one IN query per batch of keys
 * fills those lists in place, and a second pass over the parent cursor builds the display objects.
 * The database handle is the only state shared between methods.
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
import com.galvanor.android.models.Location;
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
 * Room DAO for Location rows that overrides the abstract LocationsDao. Every write method wraps
 * its statement in a transaction that is committed only if no exception escapes, so a failing
 * statement leaves the database unchanged.
 */
public final class LocationsDao_Impl extends LocationsDao {
  /**
   * Database that every adapter, query and transaction in this class runs against; set once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by the blocking and coroutine insert methods, for both single entities
   * and lists.
   */
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  /**
   * Turns stored status text into PersonStatus and stored fieldsBacking text into a map while
   * people rows are read in the relation helpers.
   */
  private final Converters __converters = new Converters();

  /**
   * Delete adapter used by both deleteCoroutines overloads; it matches rows on id and effortId
   * only.
   */
  private final EntityDeletionOrUpdateAdapter<Location> __deletionAdapterOfLocation;

  /**
   * Update adapter used by every update and updateCoroutines overload.
   */
  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  /**
   * Each adapter is created once against the given database and keeps reusing its compiled
   * statement. Their bind methods must fill the `?` slots in exactly the order their SQL lists the
   * columns.
   */
  public LocationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of throwing. Inserting a Location
        // whose key already exists therefore leaves the stored latitude and longitude unchanged,
        // and update is needed to change them.
        return "INSERT OR IGNORE INTO `locations` (`id`,`effortId`,`latitude`,`longitude`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // A null string is bound as SQL NULL, not passed to bindString; each nullable string slot
        // in this class's bind methods follows this pattern.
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
        // Latitude and longitude are primitive doubles, so they are bound directly with no null
        // branch.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
      }
    };
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // Deletes by the composite key only, so latitude and longitude of the passed Location play
        // no part in the match.
        return "DELETE FROM `locations` WHERE `id` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // A null id or effortId binds NULL, and `= NULL` is never true in SQL, so such a Location
        // deletes no row and raises no error.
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
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw out of handle or handleMultiple. The caller
        // then skips setTransactionSuccessful, and endTransaction rolls back the whole
        // transaction, including earlier rows of a list.
        return "UPDATE OR ABORT `locations` SET `id` = ?,`effortId` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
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
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        // Slots 5 and 6 read the same getters as slots 1 and 2, so the key written equals the key
        // matched. An update therefore changes only the coordinates of an existing row, and a
        // Location with no matching row updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEffortId());
        }
      }
    };
  }

  /**
   * Blocking list insert that returns one row id per entity in input order, all committed or
   * rolled back together.
   */
  @Override
  public List<Long> insert(final List<? extends Location> entities) {
    // Throws when the current thread is inside a suspending withTransaction block, where opening a
    // blocking transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting entity is skipped because of OR IGNORE, so the ids returned do not all have
      // to name new rows.
      List<Long> _result = __insertionAdapterOfLocation.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending list insert. It does the same work as the blocking form, but the work runs on
   * Room's executor instead of the caller's thread.
   */
  @Override
  public Object insertCoroutines(final List<? extends Location> entities,
      Continuation<? super List<Long>> p1) {
    // The true flag sends the callable to Room's transaction executor. The call suspends, and p1
    // is resumed with the returned id list or with the exception thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The callable opens its own transaction. If the adapter throws, setTransactionSuccessful
        // is never reached and endTransaction rolls back every row of the list.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfLocation.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Blocking single-row insert that returns the row id reported by the adapter.
   */
  @Override
  public long insert(final Location entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLocation.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single-row insert. The primitive long result is boxed into Long for the
   * continuation.
   */
  @Override
  public Object insertCoroutines(final Location entity, Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLocation.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Suspending delete of a list, committed or rolled back as one transaction and completing with
   * Unit.
   */
  @Override
  public Object deleteCoroutines(final List<? extends Location> entities,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the delete once per entity and discards the affected-row count, so entities with
          // no stored row are passed over silently.
          __deletionAdapterOfLocation.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Suspending delete of one Location, matched on id and effortId.
   */
  @Override
  public Object deleteCoroutines(final Location entity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting a Location that is not stored changes nothing and does not throw.
          __deletionAdapterOfLocation.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Blocking list update. It throws if called inside a suspending transaction, and all rows are
   * applied or none are.
   */
  @Override
  public void update(final List<? extends Location> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity runs the UPDATE once. An entity with no matching key affects zero rows without
      // error, while a constraint failure aborts the whole list.
      __updateAdapterOfLocation.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final List<? extends Location> entities,
      Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocation.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Blocking single update with the same key-matching rules as the list form.
   */
  @Override
  public void update(final Location entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending single update that runs on Room's transaction executor and completes with Unit.
   */
  @Override
  public Object updateCoroutines(final Location entity, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocation.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Runs the inherited save inside one transaction, so every write that save makes commits or
   * rolls back together.
   */
  @Override
  public void save(final Location location) {
    __db.beginTransaction();
    try {
      // Any exception from the superclass skips the success mark, so nothing it wrote survives.
      super.save(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of save, with the same all-or-nothing transaction around the superclass logic.
   */
  @Override
  public void save(final List<? extends Location> locations) {
    __db.beginTransaction();
    try {
      super.save(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending save that delegates to the superclass's suspending version inside a Room
   * transaction.
   */
  @Override
  public Object saveCoroutines(final Location location, Continuation<? super Unit> p1) {
    // withTransaction starts a transaction and calls the superclass method with the transaction's
    // continuation __cont. DAO calls made inside it share that transaction, and p1 resumes once it
    // commits or fails.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.saveCoroutines(location, __cont), p1);
  }

  /**
   * List form of saveCoroutines, with the same transaction wrapping around the superclass's
   * suspending save.
   */
  @Override
  public Object saveCoroutines(final List<? extends Location> locations,
      Continuation<? super Unit> p1) {
    // The lambda captures the list by reference, so the superclass sees the caller's list and not
    // a copy.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.saveCoroutines(locations, __cont), p1);
  }

  /**
   * Returns a Flow that emits every Location whose effortId matches, and emits again after each
   * change to the locations table.
   */
  @Override
  public Flow<List<Location>> fetchLocationFromEffort(final String effortId) {
    final String _sql = "SELECT * from locations WHERE effortId = ?";
    // Takes a pooled statement with one bind slot. It is returned to the pool only in finalize
    // below, because the flow runs this same statement again on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effortId binds NULL, which `effortId = ?` never matches, so the flow then emits only
    // empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Observes only `locations`, so writes to other tables do not re-emit. The false flag means
    // this plain read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"locations"}, new Callable<List<Location>>() {
      @Override
      public List<Location> call() throws Exception {
        // Each emission opens a fresh cursor over the same bound statement, and the finally block
        // closes it even if building a Location throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column positions are looked up by name, and the lookup throws if a column is
          // missing, so a changed table shape fails loudly here instead of returning wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // The list is sized to the row count. No match gives an empty list, never null.
          final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Location _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEffortId;
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            // A new Location is built per row in cursor order. Rows are not deduplicated, so the
            // list has as many items as the query returned.
            _item = new Location(_tmpId,_tmpEffortId,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement when the callable object is garbage collected, since the
      // flow may keep reusing the statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow of LocationDisplay items for an effort, each holding the Location and its address
   * subtree.
   */
  @Override
  public Flow<List<LocationDisplay>> fetchLocationDisplayFromEffort(final String effortId) {
    final String _sql = "SELECT * from locations WHERE effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Observes all four tables that the nested reads touch, so a change to any person,
    // sub-address, address or location re-emits the whole list. The true flag runs it on the
    // transaction path.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"people","subAddresses","addresses","locations"}, new Callable<List<LocationDisplay>>() {
      @Override
      public List<LocationDisplay> call() throws Exception {
        // Several separate queries build one result, and the transaction makes the locations and
        // their nested addresses, sub-addresses and people all come from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // Maps each distinct location id to an empty list that the address helper fills in
            // place. ArrayMap keeps one entry per id, so a repeated id shares one list.
            final ArrayMap<String, ArrayList<AddressDisplay>> _collectionAddresses = new ArrayMap<String, ArrayList<AddressDisplay>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              // First pass: only the keys are collected here; no Location is built yet.
              ArrayList<AddressDisplay> _tmpAddressesCollection = _collectionAddresses.get(_tmpKey);
              if (_tmpAddressesCollection == null) {
                _tmpAddressesCollection = new ArrayList<AddressDisplay>();
                _collectionAddresses.put(_tmpKey, _tmpAddressesCollection);
              }
            }
            // Rewinds to before the first row so the second pass starts again at row 0. Without
            // this, the build loop would find the cursor already exhausted.
            _cursor.moveToPosition(-1);
            // Fills each list with the AddressDisplay items whose locationId matches its key, and
            // it must run before the second pass reads the lists.
            __fetchRelationshipaddressesAscomOrganizerAndroidDatastoreAddressDisplay(_collectionAddresses);
            final List<LocationDisplay> _result = new ArrayList<LocationDisplay>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LocationDisplay _item;
              final Location _tmpLocation;
              // A null Location appears only when all four columns are NULL. Any single non-null
              // column, such as a latitude of 0.0, still yields a Location.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpLocation = new Location(_tmpId,_tmpEffortId,_tmpLatitude,_tmpLongitude);
              }  else  {
                _tmpLocation = null;
              }
              final ArrayList<AddressDisplay> _tmpAddressesCollection_1;
              final String _tmpKey_1;
              // The first pass put every id into the map, so the empty-list fallback only guards
              // against a miss and means LocationDisplay never receives null addresses.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<AddressDisplay> _tmpAddressesCollection_2 = _collectionAddresses.get(_tmpKey_1);
              if (_tmpAddressesCollection_2 == null) {
                _tmpAddressesCollection_1 = new ArrayList<AddressDisplay>();
              } else {
                _tmpAddressesCollection_1 = _tmpAddressesCollection_2;
              }
              _item = new LocationDisplay(_tmpLocation,_tmpAddressesCollection_1);
              _result.add(_item);
            }
            // Success is marked only after every relation query and the build loop have finished.
            // An exception anywhere leaves the transaction unmarked, and endTransaction then rolls
            // it back.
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
   * One-shot suspending lookup of LocationDisplay items for an effort at one exact coordinate
   * pair.
   */
  @Override
  public Object fetchLocationDisplayFromEffortLatLng(final String effortId, final double lat,
      final double lng, Continuation<? super List<LocationDisplay>> p3) {
    // Coordinates must match by exact double equality, so a stored 40.0 is found by 40.0 but not
    // by 40.0000001.
    final String _sql = "SELECT * from locations WHERE effortId = ? AND latitude = ? AND longitude = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Slot indexes follow the order of the `?` marks in the SQL: effortId first, then latitude,
    // then longitude.
    _argIndex = 2;
    _statement.bindDouble(_argIndex, lat);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, lng);
    // Runs the callable once on Room's transaction executor instead of creating a Flow, and
    // resumes p3 with the list or with the thrown exception.
    return CoroutinesRoom.execute(__db, true, new Callable<List<LocationDisplay>>() {
      @Override
      public List<LocationDisplay> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final ArrayMap<String, ArrayList<AddressDisplay>> _collectionAddresses = new ArrayMap<String, ArrayList<AddressDisplay>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<AddressDisplay> _tmpAddressesCollection = _collectionAddresses.get(_tmpKey);
              if (_tmpAddressesCollection == null) {
                _tmpAddressesCollection = new ArrayList<AddressDisplay>();
                _collectionAddresses.put(_tmpKey, _tmpAddressesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipaddressesAscomOrganizerAndroidDatastoreAddressDisplay(_collectionAddresses);
            final List<LocationDisplay> _result = new ArrayList<LocationDisplay>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LocationDisplay _item;
              final Location _tmpLocation;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpLocation = new Location(_tmpId,_tmpEffortId,_tmpLatitude,_tmpLongitude);
              }  else  {
                _tmpLocation = null;
              }
              final ArrayList<AddressDisplay> _tmpAddressesCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<AddressDisplay> _tmpAddressesCollection_2 = _collectionAddresses.get(_tmpKey_1);
              if (_tmpAddressesCollection_2 == null) {
                _tmpAddressesCollection_1 = new ArrayList<AddressDisplay>();
              } else {
                _tmpAddressesCollection_1 = _tmpAddressesCollection_2;
              }
              _item = new LocationDisplay(_tmpLocation,_tmpAddressesCollection_1);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released right after the single run, inside the inner finally, because this
            // statement is never executed again; nothing else is left to release it.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p3);
  }

  /**
   * Flow of LocationDisplay items that match one location id within one effort.
   */
  @Override
  public Flow<List<LocationDisplay>> fetchLocationDisplayWith(final String locationId,
      final String effortId) {
    // Selects by both id and effortId. If those two columns identify a row, as the delete and
    // update statements assume, each emission holds at most one item.
    final String _sql = "SELECT * from locations WHERE id = ? AND effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null locationId or effortId binds NULL and matches nothing, so every emission is an empty
    // list.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Observes the same four tables and uses the same two-pass build as
    // fetchLocationDisplayFromEffort; only the WHERE clause and the bound values differ.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"people","subAddresses","addresses","locations"}, new Callable<List<LocationDisplay>>() {
      @Override
      public List<LocationDisplay> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final ArrayMap<String, ArrayList<AddressDisplay>> _collectionAddresses = new ArrayMap<String, ArrayList<AddressDisplay>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<AddressDisplay> _tmpAddressesCollection = _collectionAddresses.get(_tmpKey);
              if (_tmpAddressesCollection == null) {
                _tmpAddressesCollection = new ArrayList<AddressDisplay>();
                _collectionAddresses.put(_tmpKey, _tmpAddressesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads addresses for the one or zero matched ids; an empty key map makes the helper
            // return at once without querying.
            __fetchRelationshipaddressesAscomOrganizerAndroidDatastoreAddressDisplay(_collectionAddresses);
            final List<LocationDisplay> _result = new ArrayList<LocationDisplay>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LocationDisplay _item;
              final Location _tmpLocation;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _tmpLocation = new Location(_tmpId,_tmpEffortId,_tmpLatitude,_tmpLongitude);
              }  else  {
                _tmpLocation = null;
              }
              final ArrayList<AddressDisplay> _tmpAddressesCollection_1;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<AddressDisplay> _tmpAddressesCollection_2 = _collectionAddresses.get(_tmpKey_1);
              if (_tmpAddressesCollection_2 == null) {
                _tmpAddressesCollection_1 = new ArrayList<AddressDisplay>();
              } else {
                _tmpAddressesCollection_1 = _tmpAddressesCollection_2;
              }
              _item = new LocationDisplay(_tmpLocation,_tmpAddressesCollection_1);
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
   * Appends to each list in _map every person whose subAddressId equals that list's key. The
   * sub-address helper calls it to attach people to sub-addresses.
   */
  private void __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(
      final ArrayMap<String, ArrayList<Person>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to query, and an `IN ()` clause would not be valid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // When there are more keys than SQLite allows bind slots, the keys are cut into chunks of
      // MAX_BIND_PARAMETER_CNT and each chunk is handled by a recursive call. With a limit of 999
      // and 2100 keys, the calls get 999, 999 and 102 keys.
      ArrayMap<String, ArrayList<Person>> __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // Each chunk holds the caller's own list objects, so rows added inside a recursive call
        // land in the lists the caller reads later, and no merge step is needed.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. When the key count is an exact multiple of the limit,
      // __tmpIndex is 0 here and no empty call is made.
      if (__tmpIndex > 0) {
        __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(__tmpInnerMap);
      }
      // Returns at once so the single-query path below never gets more keys than the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads every people column for rows whose subAddressId is one of the keys. The key column is
    // read back later to route each row to its list.
    _stringBuilder.append("SELECT `guid`,`personId`,`campaignId`,`effortId`,`addressId`,`subAddressId`,`timestamp`,`isModified`,`isNew`,`status`,`dispositionId`,`workerDispositionId`,`fieldsBacking`,`fullName`,`firstName`,`lastName` FROM `people` WHERE `subAddressId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one `?` per key, separated by commas, so 3 keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the keys are bound, so the argument count equals the number of placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set iteration order starting at slot 1. A null key binds NULL, which
    // `IN` never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own. The callers that are shown call it while their display
    // query's transaction is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when a column is missing. Without the key
      // column no row can be routed, so every list is left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "subAddressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each field column may also be -1. In that case the reads below substitute null or false,
      // or skip the setter.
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
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key is not in _map are skipped. Matching rows are appended in cursor order,
        // so two people sharing a sub-address go into the same list.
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
          // Booleans are stored as integers: any non-zero value reads as true, while 0 or a
          // missing column reads as false.
          final boolean _tmpIsModified;
          final int _tmp;
          if (_cursorIndexOfIsModified == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsModified);
          }
          _tmpIsModified = _tmp != 0;
          final boolean _tmpIsNew;
          final int _tmp_1;
          if (_cursorIndexOfIsNew == -1) {
            _tmp_1 = 0;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
          }
          _tmpIsNew = _tmp_1 != 0;
          final PersonStatus _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            // The stored status text is turned into a PersonStatus by the shared Converters
            // instance, which also decides how a NULL value is handled.
            _tmpStatus = __converters.toPersonStatus(_tmp_2);
          }
          final Integer _tmpDispositionId;
          // Absent and NULL are both checked because getInt cannot return null. A NULL disposition
          // becomes a null Integer, not 0.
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
            // fieldsBacking is stored as one text column and expanded into a Map by
            // Converters.toMap.
            _tmpFieldsBacking = __converters.toMap(_tmp_3);
          }
          // The three name fields are not constructor arguments. They are applied through setters
          // afterwards, and only when their column exists, so a missing name column leaves
          // whatever the constructor set.
          _item_1 = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
          final String _tmpFullName;
          if (_cursorIndexOfFullName != -1) {
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _item_1.setFullName(_tmpFullName);
          }
          final String _tmpFirstName;
          if (_cursorIndexOfFirstName != -1) {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmpFirstName);
          }
          final String _tmpLastName;
          if (_cursorIndexOfLastName != -1) {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmpLastName);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by addressId with SubAddressDisplay items, each pairing a SubAddress with
   * the people whose subAddressId equals the sub-address id. Empty-map handling and chunking work
   * as in the people helper.
   */
  private void __fetchRelationshipsubAddressesAscomOrganizerAndroidDatastoreSubAddressDisplay(
      final ArrayMap<String, ArrayList<SubAddressDisplay>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<SubAddressDisplay>> __tmpInnerMap = new ArrayMap<String, ArrayList<SubAddressDisplay>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsubAddressesAscomOrganizerAndroidDatastoreSubAddressDisplay(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<SubAddressDisplay>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipsubAddressesAscomOrganizerAndroidDatastoreSubAddressDisplay(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads sub-addresses whose addressId is one of the keys; the id column is reused as the key
    // for the nested people lookup.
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
    // Unlike the people queries, the second argument here is true, the same value used for the
    // top-level display queries, because this cursor is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndex(_cursor, "addressId");
      final int _cursorIndexOfEffortId = CursorUtil.getColumnIndex(_cursor, "effortId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      // Sub-address ids are gathered first, so the people for all of them come from one batched
      // query instead of one query per sub-address.
      final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        ArrayList<Person> _tmpPeopleCollection = _collectionPeople.get(_tmpKey);
        if (_tmpPeopleCollection == null) {
          _tmpPeopleCollection = new ArrayList<Person>();
          _collectionPeople.put(_tmpKey, _tmpPeopleCollection);
        }
      }
      // Rewinds so the build pass can read the same rows again after the people lookup.
      _cursor.moveToPosition(-1);
      // Uses the subAddressId form of the people query; the addressId form serves the address
      // level instead.
      __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(_collectionPeople);
      while(_cursor.moveToNext()) {
        final String _tmpKey_1;
        // In the second pass each sub-address is routed to the caller's list by its addressId,
        // while its people are found by its own id.
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<SubAddressDisplay> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final SubAddress _tmpItem;
          final String _tmpId;
          if (_cursorIndexOfId != -1) {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          } else {
            _tmpId = null;
          }
          final String _tmpAddressId;
          if (_cursorIndexOfAddressId != -1) {
            _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          } else {
            _tmpAddressId = null;
          }
          final String _tmpEffortId;
          if (_cursorIndexOfEffortId != -1) {
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
          } else {
            _tmpEffortId = null;
          }
          final String _tmpType;
          if (_cursorIndexOfType != -1) {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          } else {
            _tmpType = null;
          }
          final String _tmpName;
          if (_cursorIndexOfName != -1) {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          } else {
            _tmpName = null;
          }
          // A SubAddress is built unless every field is missing or NULL. A row with only a name
          // still yields a SubAddress.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfAddressId == -1 || _cursor.isNull(_cursorIndexOfAddressId)) && (_cursorIndexOfEffortId == -1 || _cursor.isNull(_cursorIndexOfEffortId)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)))) {
            _tmpItem = new SubAddress(_tmpId,_tmpAddressId,_tmpEffortId,_tmpType,_tmpName);
          } else {
            _tmpItem = null;
          }
          final ArrayList<Person> _tmpPeopleCollection_1;
          final String _tmpKey_2;
          // Reads the sub-address id again to find its people. A missing entry falls back to an
          // empty list, so SubAddressDisplay never gets null.
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          final ArrayList<Person> _tmpPeopleCollection_2 = _collectionPeople.get(_tmpKey_2);
          if (_tmpPeopleCollection_2 == null) {
            _tmpPeopleCollection_1 = new ArrayList<Person>();
          } else {
            _tmpPeopleCollection_1 = _tmpPeopleCollection_2;
          }
          // The list passed in is the one the people helper filled, not a copy.
          final SubAddressDisplay _item_1 = new SubAddressDisplay(_tmpItem,_tmpPeopleCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same row reading and chunking as the subAddressId people helper, but people are matched on
   * addressId. The address helper uses it to attach people directly to each address.
   */
  private void __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson_1(
      final ArrayMap<String, ArrayList<Person>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Person>> __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson_1(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson_1(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Differs from the other people query only in the WHERE column, addressId instead of
    // subAddressId.
    _stringBuilder.append("SELECT `guid`,`personId`,`campaignId`,`effortId`,`addressId`,`subAddressId`,`timestamp`,`isModified`,`isNew`,`status`,`dispositionId`,`workerDispositionId`,`fieldsBacking`,`fullName`,`firstName`,`lastName` FROM `people` WHERE `addressId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are routed by addressId. A missing addressId column ends the call with all lists left
      // empty.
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
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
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
          final boolean _tmpIsModified;
          final int _tmp;
          if (_cursorIndexOfIsModified == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsModified);
          }
          _tmpIsModified = _tmp != 0;
          final boolean _tmpIsNew;
          final int _tmp_1;
          if (_cursorIndexOfIsNew == -1) {
            _tmp_1 = 0;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
          }
          _tmpIsNew = _tmp_1 != 0;
          final PersonStatus _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = null;
          } else {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toPersonStatus(_tmp_2);
          }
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
          _item_1 = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
          final String _tmpFullName;
          if (_cursorIndexOfFullName != -1) {
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _item_1.setFullName(_tmpFullName);
          }
          final String _tmpFirstName;
          if (_cursorIndexOfFirstName != -1) {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.setFirstName(_tmpFirstName);
          }
          final String _tmpLastName;
          if (_cursorIndexOfLastName != -1) {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item_1.setLastName(_tmpLastName);
          }
          // A person is added to the list for its addressId whatever its subAddressId holds.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by locationId with AddressDisplay items, each holding an Address, its
   * sub-address displays and its people. It drives both lower relation levels for the display
   * queries.
   */
  private void __fetchRelationshipaddressesAscomOrganizerAndroidDatastoreAddressDisplay(
      final ArrayMap<String, ArrayList<AddressDisplay>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AddressDisplay>> __tmpInnerMap = new ArrayMap<String, ArrayList<AddressDisplay>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipaddressesAscomOrganizerAndroidDatastoreAddressDisplay(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<AddressDisplay>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipaddressesAscomOrganizerAndroidDatastoreAddressDisplay(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Addresses are matched on locationId only; the address's effortId is read but never compared
    // with the location's.
    _stringBuilder.append("SELECT `id`,`locationId`,`effortId`,`addressName`,`streetNumber`,`streetName` FROM `addresses` WHERE `locationId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without the locationId column no address can be routed, so the caller's lists stay empty
      // and no nested query runs.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "locationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
      final int _cursorIndexOfEffortId = CursorUtil.getColumnIndex(_cursor, "effortId");
      final int _cursorIndexOfAddressName = CursorUtil.getColumnIndex(_cursor, "addressName");
      final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndex(_cursor, "streetNumber");
      final int _cursorIndexOfStreetName = CursorUtil.getColumnIndex(_cursor, "streetName");
      // Two maps keyed by address id, one for sub-addresses and one for people. Every address id
      // gets an entry in both, even if it later has no children.
      final ArrayMap<String, ArrayList<SubAddressDisplay>> _collectionSubAddresses = new ArrayMap<String, ArrayList<SubAddressDisplay>>();
      final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        ArrayList<SubAddressDisplay> _tmpSubAddressesCollection = _collectionSubAddresses.get(_tmpKey);
        if (_tmpSubAddressesCollection == null) {
          _tmpSubAddressesCollection = new ArrayList<SubAddressDisplay>();
          _collectionSubAddresses.put(_tmpKey, _tmpSubAddressesCollection);
        }
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
        ArrayList<Person> _tmpPeopleCollection = _collectionPeople.get(_tmpKey_1);
        if (_tmpPeopleCollection == null) {
          _tmpPeopleCollection = new ArrayList<Person>();
          _collectionPeople.put(_tmpKey_1, _tmpPeopleCollection);
        }
      }
      // Rewinds so the build pass starts at the first address row again.
      _cursor.moveToPosition(-1);
      // Sub-addresses, with their own people, are fetched first, and then the people by addressId.
      // Both finish before the build pass, so every list is complete when an AddressDisplay is
      // built.
      __fetchRelationshipsubAddressesAscomOrganizerAndroidDatastoreSubAddressDisplay(_collectionSubAddresses);
      __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson_1(_collectionPeople);
      while(_cursor.moveToNext()) {
        final String _tmpKey_2;
        // In the second pass each address is routed to the caller's list by its locationId.
        _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        final ArrayList<AddressDisplay> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final Address _tmpItem;
          final String _tmpId;
          if (_cursorIndexOfId != -1) {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          } else {
            _tmpId = null;
          }
          final String _tmpLocationId;
          if (_cursorIndexOfLocationId != -1) {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          } else {
            _tmpLocationId = null;
          }
          final String _tmpEffortId;
          if (_cursorIndexOfEffortId != -1) {
            _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
          } else {
            _tmpEffortId = null;
          }
          final String _tmpAddressName;
          if (_cursorIndexOfAddressName != -1) {
            _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
          } else {
            _tmpAddressName = null;
          }
          final String _tmpStreetNumber;
          if (_cursorIndexOfStreetNumber != -1) {
            _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
          } else {
            _tmpStreetNumber = null;
          }
          final String _tmpStreetName;
          if (_cursorIndexOfStreetName != -1) {
            _tmpStreetName = _cursor.getString(_cursorIndexOfStreetName);
          } else {
            _tmpStreetName = null;
          }
          // An Address is null only when all six columns are missing or NULL; any single value,
          // such as a streetName, produces an Address.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) && (_cursorIndexOfEffortId == -1 || _cursor.isNull(_cursorIndexOfEffortId)) && (_cursorIndexOfAddressName == -1 || _cursor.isNull(_cursorIndexOfAddressName)) && (_cursorIndexOfStreetNumber == -1 || _cursor.isNull(_cursorIndexOfStreetNumber)) && (_cursorIndexOfStreetName == -1 || _cursor.isNull(_cursorIndexOfStreetName)))) {
            _tmpItem = new Address(_tmpId,_tmpLocationId,_tmpEffortId,_tmpAddressName,_tmpStreetNumber,_tmpStreetName);
          } else {
            _tmpItem = null;
          }
          final ArrayList<SubAddressDisplay> _tmpSubAddressesCollection_1;
          final String _tmpKey_3;
          // Reads the address id to look up its sub-address list. The fallback empty list keeps
          // AddressDisplay free of null children.
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          final ArrayList<SubAddressDisplay> _tmpSubAddressesCollection_2 = _collectionSubAddresses.get(_tmpKey_3);
          if (_tmpSubAddressesCollection_2 == null) {
            _tmpSubAddressesCollection_1 = new ArrayList<SubAddressDisplay>();
          } else {
            _tmpSubAddressesCollection_1 = _tmpSubAddressesCollection_2;
          }
          final ArrayList<Person> _tmpPeopleCollection_1;
          final String _tmpKey_4;
          // The same id selects the people list filled by the addressId people helper.
          _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
          final ArrayList<Person> _tmpPeopleCollection_2 = _collectionPeople.get(_tmpKey_4);
          if (_tmpPeopleCollection_2 == null) {
            _tmpPeopleCollection_1 = new ArrayList<Person>();
          } else {
            _tmpPeopleCollection_1 = _tmpPeopleCollection_2;
          }
          // Both child lists are the map's own instances, so the AddressDisplay holds exactly what
          // the two helper calls collected.
          final AddressDisplay _item_1 = new AddressDisplay(_tmpItem,_tmpSubAddressesCollection_1,_tmpPeopleCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
