/*
 * Supplies a ListFilterFragment with its ViewModelProvider.Factory through Dagger's
 * MembersInjector contract. The provider is held from construction, and each injectMembers call
 * asks it for a factory and writes that factory into the fragment's field.
 */
package com.galvanor.android.views.filter;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFilterFragment_MembersInjector implements MembersInjector<ListFilterFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ListFilterFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ListFilterFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ListFilterFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListFilterFragment instance) {
    // The provider is asked again on every call, so a repeat injection overwrites the field with
    // whatever the provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ListFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Stores the value as given, with no null check, and this write needs viewModelFactory to be
    // non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
