/*
 * Builds AppInfoViewModel instances from five providers: user, effort, campaign and interaction
 * repositories, plus a reachability listener. get() resolves every provider on each call, in that
 * order, and passes the values to newInstance, which calls the view model constructor in the same
 * order. The static create only wraps this class's constructor. newInstance lets a caller with
 * ready-made dependencies build a view model without providers.
 */
package com.galvanor.android.views.appinfo;

import com.galvanor.android.repositories.CampaignRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.UserRepository;
import com.galvanor.android.util.ReachabilityListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoViewModel_Factory implements Factory<AppInfoViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<ReachabilityListener> reachabilityListenerProvider;

  /**
   * Only stores the providers; none is called until get(), so building the factory creates no
   * repository.
   */
  public AppInfoViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<ReachabilityListener> reachabilityListenerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.reachabilityListenerProvider = reachabilityListenerProvider;
  }

  /**
   * Builds a new view model on every call, with no caching. If one provider throws, the ones after
   * it in the argument list are not asked and no view model is created.
   */
  @Override
  public AppInfoViewModel get() {
    return newInstance(userRepositoryProvider.get(), effortRepositoryProvider.get(), campaignRepositoryProvider.get(), interactionRepositoryProvider.get(), reachabilityListenerProvider.get());
  }

  public static AppInfoViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<ReachabilityListener> reachabilityListenerProvider) {
    return new AppInfoViewModel_Factory(userRepositoryProvider, effortRepositoryProvider, campaignRepositoryProvider, interactionRepositoryProvider, reachabilityListenerProvider);
  }

  /**
   * Arguments pass through unchanged to the constructor; this method adds no checks.
   */
  public static AppInfoViewModel newInstance(UserRepository userRepository,
      EffortRepository effortRepository, CampaignRepository campaignRepository,
      InteractionRepository interactionRepository, ReachabilityListener reachabilityListener) {
    return new AppInfoViewModel(userRepository, effortRepository, campaignRepository, interactionRepository, reachabilityListener);
  }
}
