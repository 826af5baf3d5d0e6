/*
 * Sets the view model factory field of an EffortListFragment. injectMembers obtains one factory
 * from the provider per call and hands it to the static setter. The setter writes the fragment
 * field directly, so the field must stay visible from this package.
 */
package com.galvanor.android.views.efforts;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EffortListFragment_MembersInjector implements MembersInjector<EffortListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EffortListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EffortListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EffortListFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calling it again overwrites the field with the provider's current factory.
   */
  @Override
  public void injectMembers(EffortListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EffortListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
