/*
 * Supplies EffortDao objects: get() pulls an AppDatabase from its provider and hands it, with the
 * stored DatabaseModule, to the static provideEffortDao.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.EffortDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEffortDaoFactory implements Factory<EffortDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideEffortDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EffortDao get() {
    // Each call repeats the lookup, so whether the same DAO comes back depends on what the module
    // returns.
    return provideEffortDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideEffortDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideEffortDaoFactory(module, appDatabaseProvider);
  }

  public static EffortDao provideEffortDao(DatabaseModule module, AppDatabase appDatabase) {
    // A null from the module fails here with NullPointerException instead of surfacing later in a
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideEffortDao(appDatabase));
  }
}
