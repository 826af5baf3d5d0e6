/*
 * Builds ListViewModel instances from six repository and preferences providers captured at
 * construction. Each get call asks every provider for a value, in constructor order, and hands the
 * six results to newInstance, which calls the ListViewModel constructor. create and the public
 * constructor are two interchangeable ways to build the factory. newInstance skips the providers
 * for callers that already hold the dependencies.
 */
package com.galvanor.android.views.list;

import android.content.SharedPreferences;

import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.LocationRepository;
import com.galvanor.android.repositories.PersonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListViewModel_Factory implements Factory<ListViewModel> {
  /**
   * There is one provider per ListViewModel constructor argument, and none is read until get runs,
   * so building the factory obtains no repository.
   */
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public ListViewModel_Factory(Provider<EffortRepository> effortRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  @Override
  public ListViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. Each
    // value's position must match the ListViewModel constructor, and since all six types differ, a
    // swapped argument fails to compile rather than miswiring a dependency.
    return newInstance(effortRepositoryProvider.get(), locationRepositoryProvider.get(), addressRepositoryProvider.get(), personRepositoryProvider.get(), sharedPreferencesProvider.get(), interactionRepositoryProvider.get());
  }

  public static ListViewModel_Factory create(
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    // Gives the same result as the public constructor, offered as a static method; nothing is
    // fetched from the providers here.
    return new ListViewModel_Factory(effortRepositoryProvider, locationRepositoryProvider, addressRepositoryProvider, personRepositoryProvider, sharedPreferencesProvider, interactionRepositoryProvider);
  }

  public static ListViewModel newInstance(EffortRepository effortRepository,
      LocationRepository locationRepository, AddressRepository addressRepository,
      PersonRepository personRepository, SharedPreferences sharedPreferences,
      InteractionRepository interactionRepository) {
    return new ListViewModel(effortRepository, locationRepository, addressRepository, personRepository, sharedPreferences, interactionRepository);
  }
}
