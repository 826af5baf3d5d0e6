/*
 * Gives a LoadingFragment its ViewModelProvider.Factory. injectMembers reads one factory from the
 * provider held since construction and sets it through injectViewModelFactory, which writes the
 * fragment's field directly.
 */
package com.galvanor.android.views.loading;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingFragment_MembersInjector implements MembersInjector<LoadingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoadingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoadingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoadingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoadingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoadingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // No null check is made, and a later injection replaces an earlier value; the field must be
    // non-private for this write to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
