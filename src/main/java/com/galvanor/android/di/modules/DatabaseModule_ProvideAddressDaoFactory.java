/*
 * Supplies an AddressDao that DatabaseModule takes from an AppDatabase resolved through
 * appDatabaseProvider. get() resolves the database and forwards it to the static
 * provideAddressDao, which calls the module behind a null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AddressDao;
import com.galvanor.android.datastore.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideAddressDaoFactory implements Factory<AddressDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideAddressDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AddressDao get() {
    // The database is resolved on each call rather than at construction, so creating this factory
    // does not open or build it.
    return provideAddressDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideAddressDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideAddressDaoFactory(module, appDatabaseProvider);
  }

  public static AddressDao provideAddressDao(DatabaseModule instance, AppDatabase appDatabase) {
    // A null AddressDao from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressDao(appDatabase));
  }
}
