/*
 * Provides SubAddressDao objects, obtained from DatabaseModule with the AppDatabase from the held
 * provider.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.SubAddressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSubAddressDaoFactory implements Factory<SubAddressDao> {
  private final DatabaseModule module;

  /**
   * Kept as a provider rather than an AppDatabase, so the database is fetched only when get()
   * runs.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSubAddressDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SubAddressDao get() {
    // No result is stored, so every call goes back to the provider and the module.
    return provideSubAddressDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSubAddressDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSubAddressDaoFactory(module, appDatabaseProvider);
  }

  public static SubAddressDao provideSubAddressDao(DatabaseModule module,
      AppDatabase appDatabase) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSubAddressDao(appDatabase));
  }
}
