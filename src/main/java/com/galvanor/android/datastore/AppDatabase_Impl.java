/*
 * Backs the app's AppDatabase with a SQLite schema of thirteen tables and with DAO objects that
 * are built lazily. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop,
 * validate and open the schema, and passes that delegate to the configured open-helper factory.
 * Room then drives those callbacks as the database file is created, upgraded or opened. Each DAO
 * accessor returns one shared instance per database, built under this object's lock on first use.
 * The same table list appears in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table added or renamed in one of them must be
 * changed in all five.
 */
package com.galvanor.android.datastore;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Silences the unchecked-cast and deprecation warnings raised by the generic collections and Room
 * helper calls below; it changes no behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is assigned at most once by its accessor. Because the field is
  // volatile, threads that read it outside the lock see a fully constructed object.
  private volatile PersonDao _personDao;

  private volatile AddressDao _addressDao;

  private volatile SubAddressDao _subAddressDao;

  private volatile CampaignDao _campaignDao;

  private volatile EffortDao _effortDao;

  private volatile UserDao _userDao;

  private volatile SurveyDao _surveyDao;

  private volatile InteractionDao _interactionDao;

  private volatile AnswerDao _answerDao;

  private volatile LocationsDao _locationsDao;

  private volatile DispositionDao _dispositionDao;

  private volatile PersonFieldsDao _personFieldsDao;

  // Room's base class calls this while it initializes. It builds the callback that owns schema
  // creation, the migration hooks and validation, then leaves construction of the real helper to
  // configuration.sqliteOpenHelperFactory, so the storage backend is whichever factory the builder
  // supplied.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(8) declares schema version 8, so an on-disk database at a lower version goes
    // through migration. RoomOpenHelper compares the two strings passed after the delegate with
    // the value stored in room_master_table to detect a schema that changed without a version
    // change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs only when the database file is new. The column lists here must agree exactly with the
      // expectations built in onValidateSchema, and no table declares foreign keys or indices.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key (id, effortId) lets the same address id appear once per effort. For
        // example, id "a1" under efforts "e1" and "e2" gives two rows, while a second "a1"/"e1"
        // row conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`id` TEXT NOT NULL, `locationId` TEXT NOT NULL, `effortId` TEXT NOT NULL, `addressName` TEXT NOT NULL, `streetNumber` TEXT NOT NULL, `streetName` TEXT NOT NULL, PRIMARY KEY(`id`, `effortId`))");
        // subAddresses uses the same per-effort key as addresses. Its addressId refers to an
        // address only by value, because no SQL constraint ties the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subAddresses` (`id` TEXT NOT NULL, `addressId` TEXT NOT NULL, `effortId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`, `effortId`))");
        // people is keyed on (guid, effortId). The only nullable columns are addressId,
        // subAddressId, dispositionId and workerDispositionId, so a person row can exist with no
        // address or disposition set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `people` (`guid` TEXT NOT NULL, `personId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `effortId` TEXT NOT NULL, `addressId` TEXT, `subAddressId` TEXT, `timestamp` TEXT NOT NULL, `isModified` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `status` TEXT NOT NULL, `dispositionId` INTEGER, `workerDispositionId` INTEGER, `fieldsBacking` TEXT NOT NULL, `fullName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, PRIMARY KEY(`guid`, `effortId`))");
        // Campaign is keyed by id alone, and every column is NOT NULL, so each insert must supply
        // all eight values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Campaign` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `code` TEXT NOT NULL, `timezone` TEXT NOT NULL, `workerId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `workerName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // In efforts, startDate and endDate are required integers, while startTime, endTime and
        // downloadedTimestamp may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `efforts` (`id` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timezone` TEXT NOT NULL, `showVisitedEnabled` INTEGER NOT NULL, `targetSmartEnabled` INTEGER NOT NULL, `addPersonEnabled` INTEGER NOT NULL, `partners` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `turfGeometry` TEXT NOT NULL, `downloadedTimestamp` INTEGER, PRIMARY KEY(`id`))");
        // interactions is keyed by id alone, unlike the per-effort tables, so an id must be unique
        // across all efforts. timeSent and workerId are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interactions` (`id` TEXT NOT NULL, `effortId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `personGUID` TEXT NOT NULL, `_timestamp` INTEGER NOT NULL, `timeSent` INTEGER, `deviceLat` REAL NOT NULL, `deviceLng` REAL NOT NULL, `accuracy` REAL NOT NULL, `dispositionId` INTEGER NOT NULL, `notes` TEXT NOT NULL, `person` TEXT NOT NULL, `processingStatus` TEXT NOT NULL, `workerId` TEXT, `downloadedStatus` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key (questionId, interactionId) allows at most one answer row per question within
        // one interaction. For example, storing question "q1" again for interaction "i1" hits the
        // existing key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`questionId` TEXT NOT NULL, `_timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `responses` TEXT NOT NULL, `interactionId` TEXT NOT NULL, PRIMARY KEY(`questionId`, `interactionId`))");
        // Survey and Question are each keyed by their own id. A survey's questions are held in a
        // single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Survey` (`surveyId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `effortId` TEXT NOT NULL, `firstQuestionId` TEXT NOT NULL, `questions` TEXT NOT NULL, PRIMARY KEY(`surveyId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`questionId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `options` TEXT NOT NULL, PRIMARY KEY(`questionId`))");
        // locations uses the same (id, effortId) composite key as addresses, with the coordinates
        // stored as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `effortId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`, `effortId`))");
        // Disposition is the only table whose key starts with an INTEGER column, and that key is
        // scoped per effort like the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Disposition` (`dispositionId` INTEGER NOT NULL, `effortId` TEXT NOT NULL, `type` TEXT NOT NULL, `descriptionKey` TEXT NOT NULL, PRIMARY KEY(`dispositionId`, `effortId`))");
        // person_fields is keyed by effortId alone, so it holds at most one row per effort.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `person_fields` (`effortId` TEXT NOT NULL, `primaryAddress` TEXT NOT NULL, `personInfo` TEXT NOT NULL, `siteVisit` TEXT NOT NULL, `customFields` TEXT NOT NULL, `targetSmartFields` TEXT NOT NULL, PRIMARY KEY(`effortId`))");
        // User is keyed by id, and both of its other columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `selectedEffortId` TEXT NOT NULL, `onboardingStatusMap` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This bookkeeping table is absent from dropAllTables, clearAllTables and the invalidation
        // tracker, so it survives all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id combined with OR REPLACE keeps exactly one row. The stored string must
        // equal the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1947331f14fda03adfb0aa43853a8873')");
      }

      // Room calls this when it falls back to a destructive migration. It drops the thirteen
      // entity tables but leaves room_master_table, then tells the registered callbacks that their
      // data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `addresses`");
        _db.execSQL("DROP TABLE IF EXISTS `subAddresses`");
        _db.execSQL("DROP TABLE IF EXISTS `people`");
        _db.execSQL("DROP TABLE IF EXISTS `Campaign`");
        _db.execSQL("DROP TABLE IF EXISTS `efforts`");
        _db.execSQL("DROP TABLE IF EXISTS `interactions`");
        _db.execSQL("DROP TABLE IF EXISTS `answers`");
        _db.execSQL("DROP TABLE IF EXISTS `Survey`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `Disposition`");
        _db.execSQL("DROP TABLE IF EXISTS `person_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        // mCallbacks is null when the builder registered no callback. The indexed loop visits the
        // callbacks in the order they were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file, and only forwards the event to the registered
      // callbacks in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, including after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker and the callbacks run, so anything they trigger
        // through this database sees the open connection.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection. Change notifications for the
        // tables listed in createInvalidationTracker depend on this step.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops Room's FTS content-sync triggers before the migration steps run, so that altering
      // tables during a migration cannot fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, because no table in this schema is declared as
      // an FTS table and so no sync triggers are recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with TableInfo.read
      // from the live database. The first mismatch returns false with an Expected/Found message
      // naming the table and its model class, and later tables go unchecked. Only when all
      // thirteen tables match does it return true.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity hint equals the column count. Each Column gives the name, the SQL type, the
        // NOT NULL flag, the 1-based primary-key position (0 when the column is outside the key),
        // no default value, and an entity origin.
        final HashMap<String, TableInfo.Column> _columnsAddresses = new HashMap<String, TableInfo.Column>(6);
        // Key positions follow the PRIMARY KEY clause in createAllTables: id is 1 and effortId is
        // 2.
        _columnsAddresses.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("addressName", new TableInfo.Column("addressName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddresses.put("streetName", new TableInfo.Column("streetName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets state that the live table has neither. An index
        // added by a migration would therefore make this table fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddresses = new TableInfo("addresses", _columnsAddresses, _foreignKeysAddresses, _indicesAddresses);
        // Reads the columns, foreign keys and indices of the live table. A missing table yields a
        // TableInfo with no columns, which never equals the expected one.
        final TableInfo _existingAddresses = TableInfo.read(_db, "addresses");
        // On a mismatch the message prints both descriptions. For example, a live addresses table
        // that lacks streetName shows five columns under Found and six under Expected.
        if (! _infoAddresses.equals(_existingAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "addresses(com.galvanor.android.models.Address).\n"
                  + " Expected:\n" + _infoAddresses + "\n"
                  + " Found:\n" + _existingAddresses);
        }
        // subAddresses is checked only after addresses passed. Its key positions mirror PRIMARY
        // KEY(`id`, `effortId`).
        final HashMap<String, TableInfo.Column> _columnsSubAddresses = new HashMap<String, TableInfo.Column>(5);
        _columnsSubAddresses.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubAddresses.put("addressId", new TableInfo.Column("addressId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubAddresses.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubAddresses.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubAddresses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubAddresses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubAddresses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubAddresses = new TableInfo("subAddresses", _columnsSubAddresses, _foreignKeysSubAddresses, _indicesSubAddresses);
        final TableInfo _existingSubAddresses = TableInfo.read(_db, "subAddresses");
        if (! _infoSubAddresses.equals(_existingSubAddresses)) {
          return new RoomOpenHelper.ValidationResult(false, "subAddresses(com.galvanor.android.models.SubAddress).\n"
                  + " Expected:\n" + _infoSubAddresses + "\n"
                  + " Found:\n" + _existingSubAddresses);
        }
        // The people table has sixteen expected columns. The four nullable ones are marked false
        // for NOT NULL, matching createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPeople = new HashMap<String, TableInfo.Column>(16);
        _columnsPeople.put("guid", new TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("personId", new TableInfo.Column("personId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag here mirrors the nullable addressId column. If the flag and the CREATE
        // statement disagreed, the created table would not equal this expectation.
        _columnsPeople.put("addressId", new TableInfo.Column("addressId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("subAddressId", new TableInfo.Column("subAddressId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("isModified", new TableInfo.Column("isModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("dispositionId", new TableInfo.Column("dispositionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("workerDispositionId", new TableInfo.Column("workerDispositionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("fieldsBacking", new TableInfo.Column("fieldsBacking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeople.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeople = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeople = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeople = new TableInfo("people", _columnsPeople, _foreignKeysPeople, _indicesPeople);
        final TableInfo _existingPeople = TableInfo.read(_db, "people");
        if (! _infoPeople.equals(_existingPeople)) {
          return new RoomOpenHelper.ValidationResult(false, "people(com.galvanor.android.models.Person).\n"
                  + " Expected:\n" + _infoPeople + "\n"
                  + " Found:\n" + _existingPeople);
        }
        // Campaign has a single-column key, so id alone carries position 1.
        final HashMap<String, TableInfo.Column> _columnsCampaign = new HashMap<String, TableInfo.Column>(8);
        _columnsCampaign.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("workerId", new TableInfo.Column("workerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaign.put("workerName", new TableInfo.Column("workerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCampaign = new TableInfo("Campaign", _columnsCampaign, _foreignKeysCampaign, _indicesCampaign);
        final TableInfo _existingCampaign = TableInfo.read(_db, "Campaign");
        if (! _infoCampaign.equals(_existingCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "Campaign(com.galvanor.android.models.Campaign).\n"
                  + " Expected:\n" + _infoCampaign + "\n"
                  + " Found:\n" + _existingCampaign);
        }
        // efforts expects fifteen columns. startTime, endTime and downloadedTimestamp are the only
        // ones marked nullable.
        final HashMap<String, TableInfo.Column> _columnsEfforts = new HashMap<String, TableInfo.Column>(15);
        _columnsEfforts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("showVisitedEnabled", new TableInfo.Column("showVisitedEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("targetSmartEnabled", new TableInfo.Column("targetSmartEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("addPersonEnabled", new TableInfo.Column("addPersonEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("partners", new TableInfo.Column("partners", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("turfGeometry", new TableInfo.Column("turfGeometry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEfforts.put("downloadedTimestamp", new TableInfo.Column("downloadedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEfforts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEfforts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEfforts = new TableInfo("efforts", _columnsEfforts, _foreignKeysEfforts, _indicesEfforts);
        final TableInfo _existingEfforts = TableInfo.read(_db, "efforts");
        if (! _infoEfforts.equals(_existingEfforts)) {
          return new RoomOpenHelper.ValidationResult(false, "efforts(com.galvanor.android.models.Effort).\n"
                  + " Expected:\n" + _infoEfforts + "\n"
                  + " Found:\n" + _existingEfforts);
        }
        // In interactions only id is in the key. effortId therefore has position 0 here, unlike in
        // the per-effort tables.
        final HashMap<String, TableInfo.Column> _columnsInteractions = new HashMap<String, TableInfo.Column>(16);
        _columnsInteractions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("personGUID", new TableInfo.Column("personGUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("_timestamp", new TableInfo.Column("_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("timeSent", new TableInfo.Column("timeSent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("deviceLat", new TableInfo.Column("deviceLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("deviceLng", new TableInfo.Column("deviceLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("dispositionId", new TableInfo.Column("dispositionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("person", new TableInfo.Column("person", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("processingStatus", new TableInfo.Column("processingStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("workerId", new TableInfo.Column("workerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("downloadedStatus", new TableInfo.Column("downloadedStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractions.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInteractions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInteractions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInteractions = new TableInfo("interactions", _columnsInteractions, _foreignKeysInteractions, _indicesInteractions);
        final TableInfo _existingInteractions = TableInfo.read(_db, "interactions");
        if (! _infoInteractions.equals(_existingInteractions)) {
          return new RoomOpenHelper.ValidationResult(false, "interactions(com.galvanor.android.models.Interaction).\n"
                  + " Expected:\n" + _infoInteractions + "\n"
                  + " Found:\n" + _existingInteractions);
        }
        // interactionId takes key position 2 although it is declared last, because positions
        // follow the PRIMARY KEY clause rather than the column order.
        final HashMap<String, TableInfo.Column> _columnsAnswers = new HashMap<String, TableInfo.Column>(5);
        _columnsAnswers.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("_timestamp", new TableInfo.Column("_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("responses", new TableInfo.Column("responses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("interactionId", new TableInfo.Column("interactionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswers = new TableInfo("answers", _columnsAnswers, _foreignKeysAnswers, _indicesAnswers);
        final TableInfo _existingAnswers = TableInfo.read(_db, "answers");
        if (! _infoAnswers.equals(_existingAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "answers(com.galvanor.android.models.Answer).\n"
                  + " Expected:\n" + _infoAnswers + "\n"
                  + " Found:\n" + _existingAnswers);
        }
        // Survey's key is surveyId alone. effortId and campaignId are ordinary required columns.
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(5);
        _columnsSurvey.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("firstQuestionId", new TableInfo.Column("firstQuestionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("Survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(_db, "Survey");
        if (! _infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "Survey(com.galvanor.android.models.Survey).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        // Question is keyed by questionId alone, with its options kept in one required TEXT
        // column.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestion.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.galvanor.android.models.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // The check for locations expects the same composite key as addresses, with REAL
        // coordinate columns.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(4);
        _columnsLocations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.galvanor.android.models.Locations).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // dispositionId is expected with INTEGER affinity at key position 1, and effortId at
        // position 2.
        final HashMap<String, TableInfo.Column> _columnsDisposition = new HashMap<String, TableInfo.Column>(4);
        _columnsDisposition.put("dispositionId", new TableInfo.Column("dispositionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisposition.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisposition.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDisposition.put("descriptionKey", new TableInfo.Column("descriptionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisposition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisposition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisposition = new TableInfo("Disposition", _columnsDisposition, _foreignKeysDisposition, _indicesDisposition);
        final TableInfo _existingDisposition = TableInfo.read(_db, "Disposition");
        if (! _infoDisposition.equals(_existingDisposition)) {
          return new RoomOpenHelper.ValidationResult(false, "Disposition(com.galvanor.android.models.Disposition).\n"
                  + " Expected:\n" + _infoDisposition + "\n"
                  + " Found:\n" + _existingDisposition);
        }
        // effortId is the whole key of person_fields, and all six columns are required.
        final HashMap<String, TableInfo.Column> _columnsPersonFields = new HashMap<String, TableInfo.Column>(6);
        _columnsPersonFields.put("effortId", new TableInfo.Column("effortId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonFields.put("primaryAddress", new TableInfo.Column("primaryAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonFields.put("personInfo", new TableInfo.Column("personInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonFields.put("siteVisit", new TableInfo.Column("siteVisit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonFields.put("customFields", new TableInfo.Column("customFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonFields.put("targetSmartFields", new TableInfo.Column("targetSmartFields", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonFields = new TableInfo("person_fields", _columnsPersonFields, _foreignKeysPersonFields, _indicesPersonFields);
        final TableInfo _existingPersonFields = TableInfo.read(_db, "person_fields");
        if (! _infoPersonFields.equals(_existingPersonFields)) {
          return new RoomOpenHelper.ValidationResult(false, "person_fields(com.galvanor.android.models.PersonFields).\n"
                  + " Expected:\n" + _infoPersonFields + "\n"
                  + " Found:\n" + _existingPersonFields);
        }
        // User is checked last. Its key is id, and the other two columns are required.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("selectedEffortId", new TableInfo.Column("selectedEffortId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("onboardingStatusMap", new TableInfo.Column("onboardingStatusMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.galvanor.android.models.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Reached only when every table matched, so no message is attached.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1947331f14fda03adfb0aa43853a8873", "092571f5421fcd1f83cc3d04d0a3d3f7");
    // The configuration carries the builder's context, the database name and the callback built
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory decides which SQLite implementation backs the helper. This method only hands the
    // helper back.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the thirteen entity tables for change tracking. The empty shadow-table and view maps
  // mean no FTS shadow table or database view is tied to these names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "addresses","subAddresses","people","Campaign","efforts","interactions","answers","Survey","Question","locations","Disposition","person_fields","User");
  }

  // Empties every entity table while keeping the schema and room_master_table. The work is
  // blocking, so it must not run on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the database object rather than on _db directly, so
      // Room's own transaction handling covers the deletes. If any DELETE throws,
      // setTransactionSuccessful is skipped and every delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `addresses`");
      _db.execSQL("DELETE FROM `subAddresses`");
      _db.execSQL("DELETE FROM `people`");
      _db.execSQL("DELETE FROM `Campaign`");
      _db.execSQL("DELETE FROM `efforts`");
      _db.execSQL("DELETE FROM `interactions`");
      _db.execSQL("DELETE FROM `answers`");
      _db.execSQL("DELETE FROM `Survey`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `Disposition`");
      _db.execSQL("DELETE FROM `person_fields`");
      _db.execSQL("DELETE FROM `User`");
      // Marks the deletes for commit. They take effect only when endTransaction runs below.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or threw, so the transaction is always closed.
      super.endTransaction();
      // A FULL checkpoint copies logged pages into the main database file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this method is called within an outer
      // transaction, endTransaction leaves that transaction open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the twelve DAOs to an empty list, so none of them needs type converter instances
  // from the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PersonDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AddressDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SubAddressDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CampaignDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EffortDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SurveyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(InteractionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AnswerDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocationsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DispositionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PersonFieldsDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Returns an empty set, so the builder has no auto-migration specs to supply.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Adds no automatic migrations. An upgrade from an older version relies on migrations given to
  // the builder, or on the destructive fallback handled by dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Lazy initialization with a double check. The unlocked read returns the cached DAO cheaply
  // after the first call, and the second null check inside the lock stops two threads that both
  // saw null from building two PersonDao_Impl objects.
  @Override
  public PersonDao personDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      // Locks on the database object itself, so all twelve accessors share one lock, and first
      // calls to different DAOs wait briefly for each other.
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        // Returning inside the lock hands back the instance this thread found or created after the
        // recheck.
        return _personDao;
      }
    }
  }

  // Follows the same double-checked pattern as personDao. Once built, the AddressDao_Impl is
  // reused for every caller of this database.
  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  // Builds SubAddressDao_Impl at most once per database object. Later calls take the unlocked fast
  // path.
  @Override
  public SubAddressDao subAddressDao() {
    if (_subAddressDao != null) {
      return _subAddressDao;
    } else {
      synchronized(this) {
        if(_subAddressDao == null) {
          _subAddressDao = new SubAddressDao_Impl(this);
        }
        return _subAddressDao;
      }
    }
  }

  // The CampaignDao_Impl is created on the first call under the shared lock, and the same instance
  // is returned afterwards.
  @Override
  public CampaignDao campaignDao() {
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      synchronized(this) {
        if(_campaignDao == null) {
          _campaignDao = new CampaignDao_Impl(this);
        }
        return _campaignDao;
      }
    }
  }

  // Builds EffortDao_Impl at most once. A thread that loses the race finds the field already set
  // on the recheck and returns that instance.
  @Override
  public EffortDao effortDao() {
    if (_effortDao != null) {
      return _effortDao;
    } else {
      synchronized(this) {
        if(_effortDao == null) {
          _effortDao = new EffortDao_Impl(this);
        }
        return _effortDao;
      }
    }
  }

  // UserDao_Impl follows the same single-instance rule, with the null check repeated after the
  // lock is taken.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // SurveyDao_Impl is built on first demand and then cached in the volatile field for lock-free
  // reads.
  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  // Builds InteractionDao_Impl under the shared lock. Callers after the first never synchronize.
  @Override
  public InteractionDao interactionDao() {
    if (_interactionDao != null) {
      return _interactionDao;
    } else {
      synchronized(this) {
        if(_interactionDao == null) {
          _interactionDao = new InteractionDao_Impl(this);
        }
        return _interactionDao;
      }
    }
  }

  // Creates AnswerDao_Impl once. Concurrent first callers receive the same object because of the
  // recheck inside the lock.
  @Override
  public AnswerDao answerDao() {
    if (_answerDao != null) {
      return _answerDao;
    } else {
      synchronized(this) {
        if(_answerDao == null) {
          _answerDao = new AnswerDao_Impl(this);
        }
        return _answerDao;
      }
    }
  }

  // LocationsDao_Impl is built once and cached, following the same pattern as the other accessors.
  @Override
  public LocationsDao locationsDao() {
    if (_locationsDao != null) {
      return _locationsDao;
    } else {
      synchronized(this) {
        if(_locationsDao == null) {
          _locationsDao = new LocationsDao_Impl(this);
        }
        return _locationsDao;
      }
    }
  }

  // Returns the cached DispositionDao_Impl, creating it under the lock only while the field is
  // still null.
  @Override
  public DispositionDao dispositionDao() {
    if (_dispositionDao != null) {
      return _dispositionDao;
    } else {
      synchronized(this) {
        if(_dispositionDao == null) {
          _dispositionDao = new DispositionDao_Impl(this);
        }
        return _dispositionDao;
      }
    }
  }

  // The last accessor builds PersonFieldsDao_Impl once per database, and every caller shares that
  // instance.
  @Override
  public PersonFieldsDao personFieldsDao() {
    if (_personFieldsDao != null) {
      return _personFieldsDao;
    } else {
      synchronized(this) {
        if(_personFieldsDao == null) {
          _personFieldsDao = new PersonFieldsDao_Impl(this);
        }
        return _personFieldsDao;
      }
    }
  }
}
