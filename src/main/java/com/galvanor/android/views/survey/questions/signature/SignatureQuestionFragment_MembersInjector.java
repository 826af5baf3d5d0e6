/*
 * Supplies a SignatureQuestionFragment with its viewModelFactory by reading a
 * ViewModelProvider.Factory from a held Provider. The provider is queried once per injectMembers
 * call, not at injector construction, so the value assigned reflects what the provider yields when
 * each fragment is injected. The fragment must already exist when injection runs.
 */
package com.galvanor.android.views.survey.questions.signature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureQuestionFragment_MembersInjector implements MembersInjector<SignatureQuestionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SignatureQuestionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignatureQuestionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SignatureQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignatureQuestionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignatureQuestionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The static helper assigns a given factory directly, for callers that do not go through a
    // provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
