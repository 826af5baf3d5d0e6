/*
 * Hands out SurveyDao objects by asking DatabaseModule to build one from the AppDatabase that the
 * held provider returns. get() and the static provideSurveyDao share the same path, and a null DAO
 * is rejected with NullPointerException.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.SurveyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSurveyDaoFactory implements Factory<SurveyDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSurveyDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SurveyDao get() {
    // The database is fetched anew on every call because this factory caches nothing.
    return provideSurveyDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSurveyDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSurveyDaoFactory(module, appDatabaseProvider);
  }

  public static SurveyDao provideSurveyDao(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideSurveyDao(appDatabase));
  }
}
