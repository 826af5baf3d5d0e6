/*
 * Creates ListDetailViewModel objects from four repository providers held since construction. get
 * asks each provider once per call, in the order address, location, effort and interaction, and
 * passes the results to newInstance, which just calls the view model's constructor. create is a
 * static twin of the constructor.
 */
package com.galvanor.android.views.list.detail;

import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListDetailViewModel_Factory implements Factory<ListDetailViewModel> {
  /**
   * The providers are only read inside get, so no repository is obtained when the factory itself
   * is built.
   */
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public ListDetailViewModel_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  @Override
  public ListDetailViewModel get() {
    // Argument order must follow the ListDetailViewModel constructor; because the four types are
    // distinct, a misordered call fails to compile.
    return newInstance(addressRepositoryProvider.get(), locationRepositoryProvider.get(), effortRepositoryProvider.get(), interactionRepositoryProvider.get());
  }

  public static ListDetailViewModel_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new ListDetailViewModel_Factory(addressRepositoryProvider, locationRepositoryProvider, effortRepositoryProvider, interactionRepositoryProvider);
  }

  /**
   * Usable on its own when the four repositories are already at hand, bypassing the providers
   * entirely.
   */
  public static ListDetailViewModel newInstance(AddressRepository addressRepository,
      LocationRepository locationRepository, EffortRepository effortRepository,
      InteractionRepository interactionRepository) {
    return new ListDetailViewModel(addressRepository, locationRepository, effortRepository, interactionRepository);
  }
}
