/*
 * Builds an OrganizerViewModelFactory from two maps keyed by ViewModel class: one holds assisted
 * saved-state factories and the other holds plain ViewModel providers. An instance keeps a
 * Provider for each map and resolves both maps on every get() call, then passes them to
 * newInstance. The static create method wires such an instance, and newInstance builds the factory
 * directly from maps that are already resolved. This class caches no result.
 */
package com.galvanor.android.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class OrganizerViewModelFactory_Factory implements Factory<OrganizerViewModelFactory> {
  // Supplies the map of assisted factories and is read again on every get().
  private final Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider;

  // Supplies the map of plain ViewModel providers and is also read again on every get().
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public OrganizerViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.assistedFactoriesProvider = assistedFactoriesProvider;
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public OrganizerViewModelFactory get() {
    // The assisted map is resolved first, then the creators map, and the result is a new
    // OrganizerViewModelFactory on each call.
    return newInstance(assistedFactoriesProvider.get(), creatorsProvider.get());
  }

  public static OrganizerViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedFactoriesProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new OrganizerViewModelFactory_Factory(assistedFactoriesProvider, creatorsProvider);
  }

  // Does no null check on either map; both are passed to the constructor as given.
  public static OrganizerViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>> assistedFactories,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new OrganizerViewModelFactory(assistedFactories, creators);
  }
}
