/*
 * Sets the viewModelFactory field of an UnsupportedQuestionFragment for Dagger member injection,
 * using a ViewModelProvider.Factory taken from a Provider only when injection runs.
 */
package com.galvanor.android.views.survey.questions.unsupported;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsupportedQuestionFragment_MembersInjector
    implements MembersInjector<UnsupportedQuestionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UnsupportedQuestionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UnsupportedQuestionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UnsupportedQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UnsupportedQuestionFragment instance) {
    // The provider is asked on every injectMembers call rather than once at construction, so each
    // injection gets whatever that provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UnsupportedQuestionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so the fragment's field must not be private; a null factory is
    // stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
