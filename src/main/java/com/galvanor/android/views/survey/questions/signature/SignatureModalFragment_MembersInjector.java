/*
 * Fills the viewModelFactory field of a SignatureModalFragment instance with a
 * ViewModelProvider.Factory obtained from a Provider. Construction and create merely keep the
 * provider, and injectMembers calls get() on it each time a fragment is injected, so the fragment
 * has to be created before this injector is applied.
 */
package com.galvanor.android.views.survey.questions.signature;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignatureModalFragment_MembersInjector implements MembersInjector<SignatureModalFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SignatureModalFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignatureModalFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SignatureModalFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignatureModalFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SignatureModalFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The static setter does the same assignment for a caller that supplies the factory itself.
    instance.viewModelFactory = viewModelFactory;
  }
}
