/*
 * Builds DispositionDao objects for injection: the AppDatabase comes from the held provider, and
 * DatabaseModule turns it into the DAO.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.DispositionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDispositionDaoFactory implements Factory<DispositionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideDispositionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DispositionDao get() {
    // The database is fetched only when a DAO is asked for, and again on every call, because this
    // factory keeps no instance.
    return provideDispositionDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideDispositionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideDispositionDaoFactory(module, appDatabaseProvider);
  }

  public static DispositionDao provideDispositionDao(DatabaseModule module,
      AppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(module.provideDispositionDao(appDatabase));
  }
}
