/*
 * Supplies an AnswerDao from DatabaseModule, given an AppDatabase that appDatabaseProvider
 * resolves. It follows the same path as the AddressDao factory: get() fetches the database, and
 * the static provideAnswerDao calls the module with a null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AnswerDao;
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
public final class DatabaseModule_ProvideAnswerDaoFactory implements Factory<AnswerDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideAnswerDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AnswerDao get() {
    // AppDatabase is resolved again on every call; this class stores neither it nor the DAO.
    return provideAnswerDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideAnswerDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideAnswerDaoFactory(module, appDatabaseProvider);
  }

  public static AnswerDao provideAnswerDao(DatabaseModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null AnswerDao.
    return Preconditions.checkNotNullFromProvides(instance.provideAnswerDao(appDatabase));
  }
}
