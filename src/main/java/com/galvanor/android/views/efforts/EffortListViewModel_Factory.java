/*
 * Builds EffortListViewModel instances from six providers: campaign, effort, user and interaction
 * repositories, a reachability listener and a DispatcherProvider. get() resolves each provider
 * every time it is called and forwards the results, in that order, to newInstance, which calls the
 * view model constructor. create only wraps this class's constructor. Because values are pulled
 * only when a view model is requested, building the factory asks no provider for anything.
 */
package com.galvanor.android.views.efforts;

import com.galvanor.android.repositories.CampaignRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.UserRepository;
import com.galvanor.android.util.DispatcherProvider;
import com.galvanor.android.util.ReachabilityListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EffortListViewModel_Factory implements Factory<EffortListViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<ReachabilityListener> reachabilityListenerProvider;

  /**
   * Holds the source of the DispatcherProvider handed to the constructor's dispatcher parameter.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public EffortListViewModel_Factory(Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<ReachabilityListener> reachabilityListenerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.reachabilityListenerProvider = reachabilityListenerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every call constructs a new EffortListViewModel. Providers are asked left to right, so if one
   * throws, the later ones are skipped and nothing is built.
   */
  @Override
  public EffortListViewModel get() {
    return newInstance(campaignRepositoryProvider.get(), effortRepositoryProvider.get(), userRepositoryProvider.get(), interactionRepositoryProvider.get(), reachabilityListenerProvider.get(), dispatcherProvider.get());
  }

  public static EffortListViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<ReachabilityListener> reachabilityListenerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new EffortListViewModel_Factory(campaignRepositoryProvider, effortRepositoryProvider, userRepositoryProvider, interactionRepositoryProvider, reachabilityListenerProvider, dispatcherProvider);
  }

  /**
   * Lets a caller holding all six dependencies build a view model directly. The values reach the
   * constructor unchanged, with no null checks here.
   */
  public static EffortListViewModel newInstance(CampaignRepository campaignRepository,
      EffortRepository effortRepository, UserRepository userRepository,
      InteractionRepository interactionRepository, ReachabilityListener reachabilityListener,
      DispatcherProvider dispatcher) {
    return new EffortListViewModel(campaignRepository, effortRepository, userRepository, interactionRepository, reachabilityListener, dispatcher);
  }
}
