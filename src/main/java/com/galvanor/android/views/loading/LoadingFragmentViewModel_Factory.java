/*
 * Builds LoadingFragmentViewModel instances from campaign, interaction and user repository
 * providers. Construction and create only keep the providers. get fetches one value from each, in
 * campaign, interaction, user order, and passes them to newInstance, which invokes the view model
 * constructor.
 */
package com.galvanor.android.views.loading;

import com.galvanor.android.repositories.CampaignRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingFragmentViewModel_Factory implements Factory<LoadingFragmentViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoadingFragmentViewModel_Factory(Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoadingFragmentViewModel get() {
    // Every get call queries all three providers again, and newInstance uses new, so the returned
    // view model is always a new object even if the repositories behind it are shared.
    return newInstance(campaignRepositoryProvider.get(), interactionRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static LoadingFragmentViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoadingFragmentViewModel_Factory(campaignRepositoryProvider, interactionRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the three repositories. Argument order
   * follows the constructor, and the distinct types make a swap a compile error.
   */
  public static LoadingFragmentViewModel newInstance(CampaignRepository campaignRepository,
      InteractionRepository interactionRepository, UserRepository userRepository) {
    return new LoadingFragmentViewModel(campaignRepository, interactionRepository, userRepository);
  }
}
