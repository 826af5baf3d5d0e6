/*
 * Sets the viewModelFactory field of a ResultsCountsFragment from a stored provider of
 * ViewModelProvider.Factory values. injectMembers reads the provider and the static setter
 * performs the assignment.
 */
package com.galvanor.android.views.results.counts;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsCountsFragment_MembersInjector implements MembersInjector<ResultsCountsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResultsCountsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResultsCountsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResultsCountsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResultsCountsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable on its own with a ready factory. It replaces any value already in the field and throws
   * NullPointerException for a null fragment.
   */
  public static void injectViewModelFactory(ResultsCountsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
