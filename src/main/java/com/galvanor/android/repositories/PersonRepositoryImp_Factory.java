/*
 * Builds PersonRepositoryImp from a PersonDao, a PersonFieldsDao, a PersonApi, an
 * AddressRepository, a LocationRepository and a DispatcherProvider. Besides storage and network
 * types it depends on other repositories, so each get() may pull whole repository objects through
 * their providers. The providers are captured once in final fields and read on every request.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.api.PersonApi;
import com.galvanor.android.datastore.PersonDao;
import com.galvanor.android.datastore.PersonFieldsDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonRepositoryImp_Factory implements Factory<PersonRepositoryImp> {
  private final Provider<PersonDao> personDaoProvider;

  private final Provider<PersonFieldsDao> personFieldsDaoProvider;

  private final Provider<PersonApi> personApiProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The two DAOs come before the api here, unlike the location factory, where the api comes first.
   * create and newInstance follow this same order.
   */
  public PersonRepositoryImp_Factory(Provider<PersonDao> personDaoProvider,
      Provider<PersonFieldsDao> personFieldsDaoProvider, Provider<PersonApi> personApiProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.personDaoProvider = personDaoProvider;
    this.personFieldsDaoProvider = personFieldsDaoProvider;
    this.personApiProvider = personApiProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PersonRepositoryImp get() {
    // Resolves the DAO, fields DAO, api, address repository, location repository and dispatcher in
    // that sequence and returns a newly constructed repository.
    return newInstance(personDaoProvider.get(), personFieldsDaoProvider.get(), personApiProvider.get(), addressRepositoryProvider.get(), locationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static PersonRepositoryImp_Factory create(Provider<PersonDao> personDaoProvider,
      Provider<PersonFieldsDao> personFieldsDaoProvider, Provider<PersonApi> personApiProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new PersonRepositoryImp_Factory(personDaoProvider, personFieldsDaoProvider, personApiProvider, addressRepositoryProvider, locationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Lets callers that already hold all six objects build the repository without going through any
   * provider.
   */
  public static PersonRepositoryImp newInstance(PersonDao personDao,
      PersonFieldsDao personFieldsDao, PersonApi personApi,
      AddressRepository addressRepository, LocationRepository locationRepository,
      DispatcherProvider dispatcherProvider) {
    return new PersonRepositoryImp(personDao, personFieldsDao, personApi, addressRepository, locationRepository, dispatcherProvider);
  }
}
