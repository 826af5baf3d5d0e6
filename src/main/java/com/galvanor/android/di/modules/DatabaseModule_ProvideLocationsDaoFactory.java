/*
 * Turns an AppDatabase into a LocationsDao through DatabaseModule.provideLocationsDao, wrapped as
 * a Factory so it can be injected wherever a LocationsDao is needed.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.LocationsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLocationsDaoFactory implements Factory<LocationsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideLocationsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LocationsDao get() {
    // The provider is consulted on every call, not once in the constructor, so no database is
    // requested before a DAO is.
    return provideLocationsDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideLocationsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideLocationsDaoFactory(module, appDatabaseProvider);
  }

  public static LocationsDao provideLocationsDao(DatabaseModule module,
      AppDatabase appDatabase) {
    // NullPointerException is thrown if the module yields null.
    return Preconditions.checkNotNullFromProvides(module.provideLocationsDao(appDatabase));
  }
}
