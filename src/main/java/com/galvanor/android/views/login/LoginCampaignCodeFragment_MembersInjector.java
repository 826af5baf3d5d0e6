/*
 * Sets the view model factory field on an existing LoginCampaignCodeFragment, taking the value
 * from a provider stored when the injector is created.
 */
package com.galvanor.android.views.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginCampaignCodeFragment_MembersInjector implements MembersInjector<LoginCampaignCodeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoginCampaignCodeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginCampaignCodeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginCampaignCodeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginCampaignCodeFragment instance) {
    // Fetches from the provider on every call, so injecting the same fragment twice overwrites the
    // field with whatever the provider returns the second time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoginCampaignCodeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
