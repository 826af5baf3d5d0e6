/*
 * Assigns the viewModelFactory field of an existing MessageQuestionFragment from a
 * ViewModelProvider.Factory held behind a Provider. The provider is read on each injectMembers
 * call rather than when the injector is built, so an injector created early still passes along the
 * factory available at injection time.
 */
package com.galvanor.android.views.survey.questions.message;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageQuestionFragment_MembersInjector implements MembersInjector<MessageQuestionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MessageQuestionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MessageQuestionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MessageQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MessageQuestionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MessageQuestionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The static form writes the field directly, for callers that already hold a factory instance.
    instance.viewModelFactory = viewModelFactory;
  }
}
