/*
 * Supplies the AppDatabase that DatabaseModule builds with no other inputs; the DAO factories in
 * this package take this type. get() and the static provideAppDatabase both call the module and
 * reject null.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // Calls the module on every get(); any sharing of one database depends on the module.
    return provideAppDatabase(module);
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideAppDatabaseFactory(module);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance) {
    // A null database from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase());
  }
}
