/*
 * Stores SubAddress rows in the subAddresses table, keyed by the pair id and effortId, and reads
 * them back either alone or together with the Person rows that point at them. Writes follow one
 * pattern: the adapters built in the constructor bind entity properties to numbered placeholders,
 * and each public write wraps its adapter call in its own transaction, which is rolled back on any
 * exception. Both queries return Flows that run their Callable again whenever Room reports a
 * change to the tables they name. The display query walks its cursor twice. The first pass
 * collects sub-address ids into a map of empty person lists, and after the private helper fills
 * those lists from people in batches, the second pass builds one SubAddressDisplay per row.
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
import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubAddressDao_Impl extends SubAddressDao {
  // The database that all adapters, transactions, queries and the relation helper use.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubAddress> __insertionAdapterOfSubAddress;

  // One converter instance shared by the relation helper for the status and fieldsBacking columns.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<SubAddress> __deletionAdapterOfSubAddress;

  private final EntityDeletionOrUpdateAdapter<SubAddress> __updateAdapterOfSubAddress;

  public SubAddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubAddress = new EntityInsertionAdapter<SubAddress>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose key pair already exists is left as is and its insert id
        // comes back as -1.
        return "INSERT OR IGNORE INTO `subAddresses` (`id`,`addressId`,`effortId`,`type`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubAddress value) {
        // Placeholders 1 to 5 match the column order id, addressId, effortId, type, name in the
        // insert text; a null property binds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffortId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
    this.__deletionAdapterOfSubAddress = new EntityDeletionOrUpdateAdapter<SubAddress>(__db) {
      @Override
      public String createQuery() {
        // Both id and effortId must match, so the same id stored under another effortId is left
        // untouched.
        return "DELETE FROM `subAddresses` WHERE `id` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubAddress value) {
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
    this.__updateAdapterOfSubAddress = new EntityDeletionOrUpdateAdapter<SubAddress>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 6 and 7 repeat id and effortId as the WHERE key, so an update rewrites
        // addressId, type and name but cannot change the key pair itself.
        return "UPDATE OR ABORT `subAddresses` SET `id` = ?,`addressId` = ?,`effortId` = ?,`type` = ?,`name` = ? WHERE `id` = ? AND `effortId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubAddress value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAddressId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEffortId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
        if (value.getEffortId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEffortId());
        }
      }
    };
  }

  @Override
  public long insert(final SubAddress entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid of the new row, or -1 when the key pair already existed and OR IGNORE skipped
      // it.
      long _result = __insertionAdapterOfSubAddress.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends SubAddress> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, one per entity, and the whole batch commits or rolls back as
      // a unit.
      List<Long> _result = __insertionAdapterOfSubAddress.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertCoroutines(final SubAddress entity, final Continuation<? super Long> $completion) {
    // true sends the Callable to Room's transaction dispatcher; the coroutine resumes through
    // $completion once the transaction ends.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSubAddress.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCoroutines(final List<? extends SubAddress> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfSubAddress.insertAndReturnIdsList(entities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final SubAddress entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSubAddress.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCoroutines(final List<? extends SubAddress> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every entity's delete runs inside this one transaction, so an exception from any of
          // them undoes the deletes already done.
          __deletionAdapterOfSubAddress.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void update(final SubAddress entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A SubAddress with no stored row for its id and effortId updates nothing, silently.
      __updateAdapterOfSubAddress.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends SubAddress> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSubAddress.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateCoroutines(final SubAddress entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSubAddress.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateCoroutines(final List<? extends SubAddress> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSubAddress.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void save(final SubAddress entity) {
    // Whatever statements the superclass save issues run in this one transaction and commit only
    // if it returns normally.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<? extends SubAddress> entities) {
    __db.beginTransaction();
    try {
      super.save(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object saveCoroutines(final SubAddress entity, final Continuation<? super Unit> $completion) {
    // SubAddressDao_Impl.super reaches the parent's suspending save from inside the anonymous
    // Function1; a bare super there would mean Object.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SubAddressDao_Impl.super.saveCoroutines(entity, __cont);
      }
    }, $completion);
  }

  @Override
  public Object saveCoroutines(final List<? extends SubAddress> entities,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SubAddressDao_Impl.super.saveCoroutines(entities, __cont);
      }
    }, $completion);
  }

  @Override
  public Flow<List<SubAddress>> fetchSubAddressesFor(final String effortId) {
    // Binding happens once here; the flow reuses this bound statement each time it reads again.
    final String _sql = "SELECT * FROM subAddresses WHERE effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null effortId binds NULL, which no row matches, so the flow emits empty lists.
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Only changes to subAddresses cause a new read; the Callable opens a transaction so each read
    // sees one consistent state.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"subAddresses"}, new Callable<List<SubAddress>>() {
      @Override
      public List<SubAddress> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<SubAddress> _result = new ArrayList<SubAddress>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SubAddress _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpAddressId;
              _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
              final String _tmpEffortId;
              _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              // The constructor receives the five columns in the same order they were read; a NULL
              // column reaches it as a null String.
              _item = new SubAddress(_tmpId,_tmpAddressId,_tmpEffortId,_tmpType,_tmpName);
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
        // The statement is released to Room's pool only when the Callable is garbage-collected,
        // since the flow may read again until then.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SubAddressDisplay>> fetchSubAddressDisplayFor(final String subAddressId, final String effortId) {
    // Both the sub-address id and the effortId must match; a null for either binds NULL and yields
    // no rows.
    final String _sql = "SELECT * FROM subAddresses WHERE id = ? AND effortId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subAddressId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subAddressId);
    }
    _argIndex = 2;
    if (effortId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, effortId);
    }
    // Watching people as well as subAddresses makes the flow emit again when a person's row
    // changes, even if the sub-address itself did not.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"people","subAddresses"}, new Callable<List<SubAddressDisplay>>() {
      @Override
      public List<SubAddressDisplay> call() throws Exception {
        __db.beginTransaction();
        try {
          // true lets DBUtil hand back a copy of a cursor too large for one window, so both passes
          // below read the same rows.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
            final int _cursorIndexOfEffortId = CursorUtil.getColumnIndexOrThrow(_cursor, "effortId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Maps each sub-address id to the list of people that the helper will fill; the same
            // lists are later handed to the display objects.
            final ArrayMap<String, ArrayList<Person>> _collectionPeople = new ArrayMap<String, ArrayList<Person>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              // A repeated id finds its existing list, so duplicate rows share one people list
              // instead of overwriting it.
              ArrayList<Person> _tmpPeopleCollection = _collectionPeople.get(_tmpKey);
              if (_tmpPeopleCollection == null) {
                _tmpPeopleCollection = new ArrayList<Person>();
                _collectionPeople.put(_tmpKey, _tmpPeopleCollection);
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0;
            // without it the second pass would read nothing.
            _cursor.moveToPosition(-1);
            // Fills every list in the map in place, so it must run before the second pass reads
            // those lists.
            __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(_collectionPeople);
            final List<SubAddressDisplay> _result = new ArrayList<SubAddressDisplay>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SubAddressDisplay _item;
              final SubAddress _tmpSubAddress;
              // A SubAddress is built unless all five columns are NULL, in which case the display
              // carries a null sub-address.
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAddressId) && _cursor.isNull(_cursorIndexOfEffortId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpAddressId;
                _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
                final String _tmpEffortId;
                _tmpEffortId = _cursor.getString(_cursorIndexOfEffortId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpSubAddress = new SubAddress(_tmpId,_tmpAddressId,_tmpEffortId,_tmpType,_tmpName);
              }  else  {
                _tmpSubAddress = null;
              }
              final ArrayList<Person> _tmpPeopleCollection_1;
              final String _tmpKey_1;
              // The same id as in the first pass finds the filled list; a missing entry gets a
              // fresh empty list, so the display never receives a null list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<Person> _tmpPeopleCollection_2 = _collectionPeople.get(_tmpKey_1);
              if (_tmpPeopleCollection_2 == null) {
                _tmpPeopleCollection_1 = new ArrayList<Person>();
              } else {
                _tmpPeopleCollection_1 = _tmpPeopleCollection_2;
              }
              _item = new SubAddressDisplay(_tmpSubAddress,_tmpPeopleCollection_1);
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

  // Loads every Person whose subAddressId is a key of _map and appends it to that key's list. It
  // adds to the caller's lists rather than returning anything, and it runs inside the caller's
  // transaction instead of opening its own.
  private void __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(
      final ArrayMap<String, ArrayList<Person>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and an empty IN () list is avoided.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT placeholders and recurses on
    // each chunk. For example, with a limit of 999, 2100 keys become chunks of 999, 999 and 102.
    // The chunk maps hold the same ArrayList objects as _map, so people added through a chunk land
    // in the caller's lists.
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
          __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Person>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Handles the last partial chunk, such as the 102 left over in the example above.
      if (__tmpIndex > 0) {
        __fetchRelationshippeopleAscomOrganizerAndroidModelsPerson(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // People are matched on subAddressId alone; their effortId is not compared with the
    // sub-address's effortId.
    _stringBuilder.append("SELECT `guid`,`personId`,`campaignId`,`effortId`,`addressId`,`subAddressId`,`timestamp`,`isModified`,`isNew`,`status`,`dispositionId`,`workerDispositionId`,`fieldsBacking`,`fullName`,`firstName`,`lastName` FROM `people` WHERE `subAddressId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, for example ?,?,? for three keys, keeping the argument
    // count equal to the key count.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order, one per placeholder; a null key binds NULL, which IN never
    // matches.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "subAddressId");
      // Without the key column, no row could be assigned to a list, so the helper returns with the
      // lists empty; the finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for a missing column instead of throwing, and each -1 below
      // turns into null, 0 or false for that field.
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
        // Only rows whose subAddressId is a key of the current map get a Person built; any other
        // row is skipped.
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
          // SQLite has no boolean type, so 0 maps to false and any other stored value, such as 1,
          // maps to true.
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
            // The stored status string becomes a PersonStatus through the converter; what NULL
            // becomes depends on Converters.
            _tmpStatus = __converters.toPersonStatus(_tmp_2);
          }
          final Integer _tmpDispositionId;
          // The isNull check keeps a SQL NULL as a null Integer, where getInt alone would return
          // 0.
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
            // The fieldsBacking text becomes a Map through the shared converter.
            _tmpFieldsBacking = __converters.toMap(_tmp_3);
          }
          _item_1 = new Person(_tmpGuid,_tmpPersonId,_tmpCampaignId,_tmpEffortId,_tmpAddressId,_tmpSubAddressId,_tmpTimestamp,_tmpIsModified,_tmpIsNew,_tmpStatus,_tmpDispositionId,_tmpWorkerDispositionId,_tmpFieldsBacking);
          // The three name fields are not constructor arguments, so they are set afterwards; a
          // missing column leaves the value the Person constructor gave.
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
          // Appends to the list held in both the chunk map and the caller's map, which is how
          // results reach the display objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return for a missing key column.
      _cursor.close();
    }
  }
}
