/*
 * Injects a ViewModelProvider.Factory into the viewModelFactory field of a MultipleChoiceFragment
 * that has already been created. The injector holds only a Provider, and injectMembers pulls a
 * value from it each time it runs, so the fragment gets whatever factory the provider returns at
 * that point.
 */
package com.galvanor.android.views.survey.questions.multiplechoice;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleChoiceFragment_MembersInjector implements MembersInjector<MultipleChoiceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MultipleChoiceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MultipleChoiceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MultipleChoiceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MultipleChoiceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MultipleChoiceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This static assignment can also be called directly when a factory is already at hand,
    // bypassing the provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
