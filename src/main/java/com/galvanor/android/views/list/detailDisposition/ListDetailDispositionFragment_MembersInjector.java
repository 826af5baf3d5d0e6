/*
 * Fills a ListDetailDispositionFragment's viewModelFactory field from a provider given at
 * construction. injectMembers fetches from that provider each time and routes the value through
 * the static injectViewModelFactory, which other code can also call with a factory it already
 * holds.
 */
package com.galvanor.android.views.list.detailDisposition;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListDetailDispositionFragment_MembersInjector implements MembersInjector<ListDetailDispositionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ListDetailDispositionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ListDetailDispositionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ListDetailDispositionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ListDetailDispositionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ListDetailDispositionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Stores the value as given, null included, and overwrites any factory set by an earlier
    // injection.
    instance.viewModelFactory = viewModelFactory;
  }
}
