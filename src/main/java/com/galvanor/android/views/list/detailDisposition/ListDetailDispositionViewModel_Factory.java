/*
 * Produces ListDetailDispositionViewModel instances from five providers: sub-address, address,
 * effort, interaction and person repositories. The constructor and the static create only store
 * the providers. get asks each of them once, in that order, and forwards the five results to
 * newInstance, which calls the view model's constructor. A caller holding the repositories can use
 * newInstance directly and skip the providers.
 */
package com.galvanor.android.views.list.detailDisposition;

import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.repositories.SubAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListDetailDispositionViewModel_Factory implements Factory<ListDetailDispositionViewModel> {
  /**
   * This provider is held but not read until get, so building this factory triggers no repository
   * creation.
   */
  private final Provider<SubAddressRepository> subAddressRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  public ListDetailDispositionViewModel_Factory(
      Provider<SubAddressRepository> subAddressRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider) {
    this.subAddressRepositoryProvider = subAddressRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.personRepositoryProvider = personRepositoryProvider;
  }

  @Override
  public ListDetailDispositionViewModel get() {
    // Each call to get asks every provider again; whether that yields fresh repositories or shared
    // ones depends on how each provider is bound, not on this class.
    return newInstance(subAddressRepositoryProvider.get(), addressRepositoryProvider.get(), effortRepositoryProvider.get(), interactionRepositoryProvider.get(), personRepositoryProvider.get());
  }

  public static ListDetailDispositionViewModel_Factory create(
      Provider<SubAddressRepository> subAddressRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider) {
    // Equivalent to the public constructor; nothing is fetched from the providers here.
    return new ListDetailDispositionViewModel_Factory(subAddressRepositoryProvider, addressRepositoryProvider, effortRepositoryProvider, interactionRepositoryProvider, personRepositoryProvider);
  }

  public static ListDetailDispositionViewModel newInstance(
      SubAddressRepository subAddressRepository, AddressRepository addressRepository,
      EffortRepository effortRepository, InteractionRepository interactionRepository,
      PersonRepository personRepository) {
    // Positional arguments must match the ListDetailDispositionViewModel constructor, and with
    // five distinct types, a swap is caught at compile time.
    return new ListDetailDispositionViewModel(subAddressRepository, addressRepository, effortRepository, interactionRepository, personRepository);
  }
}
