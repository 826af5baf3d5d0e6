/*
 * Assigns a view model factory to the viewModelFactory field of a MapFragment, reading the value
 * from a stored provider each time injectMembers runs.
 */
package com.galvanor.android.views.map;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MapFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MapFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so it needs package visibility. A null fragment throws
    // NullPointerException, and any earlier value is replaced.
    instance.viewModelFactory = viewModelFactory;
  }
}
