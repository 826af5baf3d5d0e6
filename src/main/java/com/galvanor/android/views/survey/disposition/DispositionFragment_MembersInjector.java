/*
 * Injects a ViewModelProvider.Factory into a DispositionFragment by assigning the fragment's
 * viewModelFactory field. injectMembers fetches a factory from the stored provider on each call.
 * The static injectViewModelFactory does only the assignment, for a caller that already holds one.
 */
package com.galvanor.android.views.survey.disposition;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DispositionFragment_MembersInjector implements MembersInjector<DispositionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DispositionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DispositionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DispositionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DispositionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DispositionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, which Java permits only if viewModelFactory is not private and is
    // visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
