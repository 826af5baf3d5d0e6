/*
 * Sets the view model factory field of a NavigationFragment from a provider. injectMembers fetches
 * one factory per call and passes it to the static setter. The setter assigns the fragment field
 * directly, so the field must stay visible from this package.
 */
package com.galvanor.android.views;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NavigationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NavigationFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Repeated calls replace the field with the provider's current value.
   */
  @Override
  public void injectMembers(NavigationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NavigationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
