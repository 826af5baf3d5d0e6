/*
 * Builds LoginCampaignCodeFragmentViewModel objects for Dagger from five dependency providers. The
 * providers are passed in once, through create or the constructor, and kept in final fields. Each
 * call to get pulls one value from every provider and hands them to newInstance, which calls the
 * view model constructor. newInstance can also be called directly with ready values, which skips
 * the providers.
 */
package com.galvanor.android.views.login;

import android.content.SharedPreferences;

import com.galvanor.android.repositories.LoginRepository;
import com.galvanor.android.repositories.PushNotificationRepository;
import com.galvanor.android.repositories.UserRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the five providers, so one factory can serve any number of get calls.
 */
public final class LoginCampaignCodeFragmentViewModel_Factory implements Factory<LoginCampaignCodeFragmentViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LoginCampaignCodeFragmentViewModel_Factory(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginCampaignCodeFragmentViewModel get() {
    // The providers are read left to right in the order of the view model's constructor
    // parameters. If one throws, the later ones are never asked and no view model is made. Each
    // call returns a new view model object.
    return newInstance(loginRepositoryProvider.get(), userRepositoryProvider.get(), sharedPreferencesProvider.get(), pushNotificationRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point with the same arguments and effect as the constructor.
   */
  public static LoginCampaignCodeFragmentViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LoginCampaignCodeFragmentViewModel_Factory(loginRepositoryProvider, userRepositoryProvider, sharedPreferencesProvider, pushNotificationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes values that are already resolved, so no provider is touched. Each argument goes
   * unchanged, in the same order, to the view model constructor.
   */
  public static LoginCampaignCodeFragmentViewModel newInstance(LoginRepository loginRepository,
      UserRepository userRepository, SharedPreferences sharedPreferences,
      PushNotificationRepository pushNotificationRepository, DispatcherProvider dispatcherProvider) {
    return new LoginCampaignCodeFragmentViewModel(loginRepository, userRepository, sharedPreferences, pushNotificationRepository, dispatcherProvider);
  }
}
