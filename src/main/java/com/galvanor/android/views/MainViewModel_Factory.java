/*
 * Builds MainViewModel instances from six providers. get() resolves every provider on each call
 * and passes the values, in constructor order, to newInstance, which calls the constructor. create
 * only wraps this factory's constructor. Holding providers rather than values defers resolution
 * until a view model is requested, so the view model gets whatever the providers supply at that
 * moment.
 */
package com.galvanor.android.views;

import android.content.Context;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.PushNotificationRepository;
import com.galvanor.android.util.DispatcherProvider;
import com.galvanor.android.util.ReachabilityListener;
import com.galvanor.android.util.ResponseSubmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ResponseSubmitter> responseSubmitterProvider;

  private final Provider<ReachabilityListener> reachabilityListenerProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  /**
   * Source of the DispatcherProvider that is passed as the constructor's dispatcher argument.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public MainViewModel_Factory(Provider<ResponseSubmitter> responseSubmitterProvider,
      Provider<ReachabilityListener> reachabilityListenerProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Context> contextProvider) {
    this.responseSubmitterProvider = responseSubmitterProvider;
    this.reachabilityListenerProvider = reachabilityListenerProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new MainViewModel on every call, since newInstance always calls the constructor and
   * nothing is cached. Providers are asked left to right, so if one throws, the later ones are
   * skipped and no view model is built.
   */
  @Override
  public MainViewModel get() {
    return newInstance(responseSubmitterProvider.get(), reachabilityListenerProvider.get(), effortRepositoryProvider.get(), pushNotificationRepositoryProvider.get(), dispatcherProvider.get(), contextProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<ResponseSubmitter> responseSubmitterProvider,
      Provider<ReachabilityListener> reachabilityListenerProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Context> contextProvider) {
    return new MainViewModel_Factory(responseSubmitterProvider, reachabilityListenerProvider, effortRepositoryProvider, pushNotificationRepositoryProvider, dispatcherProvider, contextProvider);
  }

  /**
   * Skips the providers entirely, so a caller that already holds the six dependencies can build a
   * view model. Arguments pass through unchanged, null included.
   */
  public static MainViewModel newInstance(ResponseSubmitter responseSubmitter,
      ReachabilityListener reachabilityListener, EffortRepository effortRepository,
      PushNotificationRepository pushNotificationRepository, DispatcherProvider dispatcher,
      Context context) {
    return new MainViewModel(responseSubmitter, reachabilityListener, effortRepository, pushNotificationRepository, dispatcher, context);
  }
}
