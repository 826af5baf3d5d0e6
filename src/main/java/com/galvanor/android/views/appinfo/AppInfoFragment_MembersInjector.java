/*
 * Sets the view model factory field of an AppInfoFragment. injectMembers asks the provider for a
 * factory on every call and passes it to the static setter. The setter assigns the field directly,
 * so AppInfoFragment must keep that field visible from this package.
 */
package com.galvanor.android.views.appinfo;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppInfoFragment_MembersInjector implements MembersInjector<AppInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppInfoFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores the argument unchanged, null included, replacing any earlier value.
   */
  public static void injectViewModelFactory(AppInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
