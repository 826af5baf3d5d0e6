/*
 * Injects a ViewModelProvider.Factory into a ListDetailFragment. The held provider is asked for a
 * factory on each injectMembers call, and the static injectViewModelFactory writes that factory
 * into the fragment's field.
 */
package com.galvanor.android.views.list.detail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListDetailFragment_MembersInjector implements MembersInjector<ListDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ListDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ListDetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ListDetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListDetailFragment instance) {
    // A second injection replaces the field with whatever the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ListDetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Performs no null check, and the assignment needs viewModelFactory to be non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
