/*
 * Supplies PersonDao objects: the stored DatabaseModule builds each one from the AppDatabase
 * returned by the held provider, and the result is checked for null before it is handed out.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.PersonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePersonDaoFactory implements Factory<PersonDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePersonDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PersonDao get() {
    // Delegates to the static method so both entry points share one null check.
    return providePersonDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePersonDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // Only stores its arguments; no dependency is resolved at this point.
    return new DatabaseModule_ProvidePersonDaoFactory(module, appDatabaseProvider);
  }

  public static PersonDao providePersonDao(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.providePersonDao(appDatabase));
  }
}
