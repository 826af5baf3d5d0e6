/*
 * Places a ViewModelProvider.Factory into the viewModelFactory field of an already built
 * TextInputQuestionFragment. The injector stores only a Provider and calls its get inside
 * injectMembers, once for each fragment injected, so the factory a fragment receives is whatever
 * the provider returns at injection time, not at injector creation.
 */
package com.galvanor.android.views.survey.questions.textinput;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextInputQuestionFragment_MembersInjector implements MembersInjector<TextInputQuestionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TextInputQuestionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TextInputQuestionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TextInputQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TextInputQuestionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TextInputQuestionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Callers already holding a factory can use this static setter and skip the provider entirely.
    instance.viewModelFactory = viewModelFactory;
  }
}
