/*
 * Injects a ViewModelProvider.Factory into a ResultsInteractionsFragment by writing it into the
 * fragment's viewModelFactory field. injectMembers fetches the factory from the stored provider on
 * every call. The static injectViewModelFactory does only the assignment, for a caller that
 * already has a factory.
 */
package com.galvanor.android.views.results.interactions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsInteractionsFragment_MembersInjector implements MembersInjector<ResultsInteractionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResultsInteractionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResultsInteractionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResultsInteractionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResultsInteractionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ResultsInteractionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write, so viewModelFactory cannot be private in the fragment; Java allows this
    // access only within the package.
    instance.viewModelFactory = viewModelFactory;
  }
}
