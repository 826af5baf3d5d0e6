/*
 * Resolves PersonFieldsDao for injection by feeding the AppDatabase from its provider into
 * DatabaseModule.providePersonFieldsDao. Construction is cheap and deferred: create only records
 * the module and provider, and the database is fetched on each get().
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.PersonFieldsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidePersonFieldsDaoFactory implements Factory<PersonFieldsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidePersonFieldsDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PersonFieldsDao get() {
    return providePersonFieldsDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePersonFieldsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidePersonFieldsDaoFactory(module, appDatabaseProvider);
  }

  public static PersonFieldsDao providePersonFieldsDao(DatabaseModule module,
      AppDatabase appDatabase) {
    // Throws NullPointerException if the module returns null, rather than letting a null DAO reach
    // any consumer.
    return Preconditions.checkNotNullFromProvides(module.providePersonFieldsDao(appDatabase));
  }
}
