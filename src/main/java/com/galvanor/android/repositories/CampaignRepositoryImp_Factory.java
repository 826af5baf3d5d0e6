/*
 * Builds CampaignRepositoryImp objects from four dependencies: a CampaignApi, a CampaignDao, an
 * EffortRepository and a DispatcherProvider. They are held as Providers and resolved only inside
 * get(). The static create method and the public constructor produce the same factory, while
 * newInstance skips the providers for callers that already hold the resolved objects.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.api.CampaignApi;
import com.galvanor.android.datastore.CampaignDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignRepositoryImp_Factory implements Factory<CampaignRepositoryImp> {
  private final Provider<CampaignApi> campaignApiProvider;

  private final Provider<CampaignDao> campaignDaoProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CampaignRepositoryImp_Factory(Provider<CampaignApi> campaignApiProvider,
      Provider<CampaignDao> campaignDaoProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.campaignApiProvider = campaignApiProvider;
    this.campaignDaoProvider = campaignDaoProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CampaignRepositoryImp get() {
    // Providers are queried left to right in constructor-parameter order, each once per call. If
    // one throws, the earlier ones have already been queried and no repository is built.
    return newInstance(campaignApiProvider.get(), campaignDaoProvider.get(), effortRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CampaignRepositoryImp_Factory create(Provider<CampaignApi> campaignApiProvider,
      Provider<CampaignDao> campaignDaoProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CampaignRepositoryImp_Factory(campaignApiProvider, campaignDaoProvider, effortRepositoryProvider, dispatcherProvider);
  }

  public static CampaignRepositoryImp newInstance(CampaignApi campaignApi,
      CampaignDao campaignDao, EffortRepository effortRepository,
      DispatcherProvider dispatcherProvider) {
    return new CampaignRepositoryImp(campaignApi, campaignDao, effortRepository, dispatcherProvider);
  }
}
