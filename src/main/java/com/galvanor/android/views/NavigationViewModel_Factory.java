/*
 * Builds NavigationViewModel instances from an effort repository provider and a campaign
 * repository provider. get() resolves both providers on each call and hands the results to
 * newInstance, which calls the view model constructor. The static newInstance can also be called
 * directly with ready-made repositories.
 */
package com.galvanor.android.views;

import com.galvanor.android.repositories.CampaignRepository;
import com.galvanor.android.repositories.EffortRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<CampaignRepository> campaignRepositoryProvider;

  public NavigationViewModel_Factory(Provider<EffortRepository> effortRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider) {
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  /**
   * Returns a fresh view model on each call. The effort repository is fetched before the campaign
   * repository, matching the constructor's argument order.
   */
  @Override
  public NavigationViewModel get() {
    return newInstance(effortRepositoryProvider.get(), campaignRepositoryProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new NavigationViewModel_Factory(effortRepositoryProvider, campaignRepositoryProvider);
  }

  public static NavigationViewModel newInstance(EffortRepository effortRepository,
      CampaignRepository campaignRepository) {
    return new NavigationViewModel(effortRepository, campaignRepository);
  }
}
