/*
 * Hands out CampaignDao objects by passing the AppDatabase from a provider to
 * DatabaseModule.provideCampaignDao. create stores the module and provider, and each get()
 * resolves the database and goes through the static provideCampaignDao. That static method can
 * also be called without a factory instance.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.CampaignDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCampaignDaoFactory implements Factory<CampaignDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideCampaignDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CampaignDao get() {
    // Nothing is cached here, so each call asks the provider and the module afresh.
    return provideCampaignDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideCampaignDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideCampaignDaoFactory(module, appDatabaseProvider);
  }

  public static CampaignDao provideCampaignDao(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideCampaignDao(appDatabase));
  }
}
