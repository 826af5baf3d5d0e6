/*
 * Fills ListFragment's viewModelFactory field: injectMembers asks the provider for a factory and
 * writes it through the static injectViewModelFactory, which other code can also call with a
 * factory it already holds.
 */
package com.galvanor.android.views.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListFragment instance) {
    // The provider is asked on every injection; whether fragments share one factory depends on
    // that provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
