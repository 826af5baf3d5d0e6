/*
 * Assembles a PersonRepository from a PersonApi, a PersonDao, a PersonFieldsDao, an
 * AddressRepository, a LocationRepository and a DispatcherProvider, all taken from providers at
 * the moment get is called. The collected values go to RepositoryModule.providePersonRepository,
 * and a null return is turned into an exception. Because two of its inputs are repositories, one
 * get call can in turn set off the lookups of whatever providers back those repositories.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.PersonApi;
import com.galvanor.android.datastore.PersonDao;
import com.galvanor.android.datastore.PersonFieldsDao;
import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.repositories.LocationRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePersonRepositoryFactory implements Factory<PersonRepository> {
  private final RepositoryModule module;

  private final Provider<PersonApi> personApiProvider;

  private final Provider<PersonDao> personDaoProvider;

  private final Provider<PersonFieldsDao> personFieldsDaoProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvidePersonRepositoryFactory(RepositoryModule module,
      Provider<PersonApi> personApiProvider, Provider<PersonDao> personDaoProvider,
      Provider<PersonFieldsDao> personFieldsDaoProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Construction is pure assignment; provider lookups, and any failures they raise, are deferred
    // to get.
    this.module = module;
    this.personApiProvider = personApiProvider;
    this.personDaoProvider = personDaoProvider;
    this.personFieldsDaoProvider = personFieldsDaoProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PersonRepository get() {
    // Six lookups happen per call in the order written, so a failure in, for example, the address
    // repository provider means the location repository and dispatcher are never requested.
    return providePersonRepository(module, personApiProvider.get(), personDaoProvider.get(), personFieldsDaoProvider.get(), addressRepositoryProvider.get(), locationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvidePersonRepositoryFactory create(RepositoryModule module,
      Provider<PersonApi> personApiProvider, Provider<PersonDao> personDaoProvider,
      Provider<PersonFieldsDao> personFieldsDaoProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Static constructor that takes the same six providers in the same order as the constructor.
    return new RepositoryModule_ProvidePersonRepositoryFactory(module, personApiProvider, personDaoProvider, personFieldsDaoProvider, addressRepositoryProvider, locationRepositoryProvider, dispatcherProvider);
  }

  public static PersonRepository providePersonRepository(RepositoryModule instance,
      PersonApi personApi, PersonDao personDao, PersonFieldsDao personFieldsDao,
      AddressRepository addressRepository, LocationRepository locationRepository,
      DispatcherProvider dispatcherProvider) {
    // Callable directly with ready instances, bypassing the providers; the module's return value
    // passes through checkNotNullFromProvides, which throws a NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providePersonRepository(personApi, personDao, personFieldsDao, addressRepository, locationRepository, dispatcherProvider));
  }
}
