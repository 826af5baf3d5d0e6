/*
 * Injects a ViewModelProvider.Factory into a ResultsQuestionsFragment by assigning it to the
 * fragment's viewModelFactory field. injectMembers asks the stored provider for the factory each
 * time it runs. The static injectViewModelFactory performs just the assignment, for a caller that
 * already holds a factory.
 */
package com.galvanor.android.views.results.questions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultsQuestionsFragment_MembersInjector implements MembersInjector<ResultsQuestionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResultsQuestionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResultsQuestionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResultsQuestionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResultsQuestionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ResultsQuestionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Set by direct field access, so the fragment's field must stay non-private and in this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
