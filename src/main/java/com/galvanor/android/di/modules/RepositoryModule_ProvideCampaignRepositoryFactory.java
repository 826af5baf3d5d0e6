/*
 * Produces CampaignRepository objects by handing four dependencies (CampaignApi, CampaignDao,
 * EffortRepository and DispatcherProvider) to RepositoryModule.provideCampaignRepository. Each
 * dependency sits behind its own Provider and is resolved per get() call, so one
 * CampaignRepository request also resolves an EffortRepository. The constructor and create only
 * store references. The static provideCampaignRepository applies the same null check for callers
 * that already hold the dependencies.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.CampaignApi;
import com.galvanor.android.datastore.CampaignDao;
import com.galvanor.android.repositories.CampaignRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCampaignRepositoryFactory implements Factory<CampaignRepository> {
  private final RepositoryModule module;

  private final Provider<CampaignApi> campaignApiProvider;

  private final Provider<CampaignDao> campaignDaoProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideCampaignRepositoryFactory(RepositoryModule module,
      Provider<CampaignApi> campaignApiProvider, Provider<CampaignDao> campaignDaoProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.campaignApiProvider = campaignApiProvider;
    this.campaignDaoProvider = campaignDaoProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CampaignRepository get() {
    // Java evaluates these arguments left to right, so the API is fetched first and the dispatcher
    // last. A failure in any provider stops the call before the module method runs.
    return provideCampaignRepository(module, campaignApiProvider.get(), campaignDaoProvider.get(), effortRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideCampaignRepositoryFactory create(RepositoryModule module,
      Provider<CampaignApi> campaignApiProvider, Provider<CampaignDao> campaignDaoProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideCampaignRepositoryFactory(module, campaignApiProvider, campaignDaoProvider, effortRepositoryProvider, dispatcherProvider);
  }

  public static CampaignRepository provideCampaignRepository(RepositoryModule module,
      CampaignApi campaignApi, CampaignDao campaignDao, EffortRepository effortRepository,
      DispatcherProvider dispatcherProvider) {
    // The module's result must be non-null; otherwise NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(module.provideCampaignRepository(campaignApi, campaignDao, effortRepository, dispatcherProvider));
  }
}
