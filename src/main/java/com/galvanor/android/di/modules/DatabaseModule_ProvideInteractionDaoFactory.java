/*
 * Provides InteractionDao objects from DatabaseModule, using the AppDatabase given by the held
 * provider. The static create and provideInteractionDao let wiring code either keep a reusable
 * factory or build a DAO in one direct call.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.InteractionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideInteractionDaoFactory implements Factory<InteractionDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Both arguments are stored as given, and nothing is resolved until get() runs.
   */
  public DatabaseModule_ProvideInteractionDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public InteractionDao get() {
    return provideInteractionDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideInteractionDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideInteractionDaoFactory(module, appDatabaseProvider);
  }

  public static InteractionDao provideInteractionDao(DatabaseModule module,
      AppDatabase appDatabase) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideInteractionDao(appDatabase));
  }
}
