/*
 * Creates LocationRepositoryImp objects from a LocationApi, four DAOs (locations, address,
 * sub-address and person) and a DispatcherProvider. The factory only stores the six providers.
 * Each get() resolves them and hands the results to newInstance, which calls the repository's
 * constructor directly.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.api.LocationApi;
import com.galvanor.android.datastore.AddressDao;
import com.galvanor.android.datastore.LocationsDao;
import com.galvanor.android.datastore.PersonDao;
import com.galvanor.android.datastore.SubAddressDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryImp_Factory implements Factory<LocationRepositoryImp> {
  private final Provider<LocationApi> locationApiProvider;

  private final Provider<LocationsDao> locationsDaoProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<SubAddressDao> subAddressDaoProvider;

  private final Provider<PersonDao> personDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Argument order is api, locations DAO, address DAO, sub-address DAO, person DAO, then
   * dispatcher, and create and newInstance use the same order. The final fields keep these
   * providers for the lifetime of the factory.
   */
  public LocationRepositoryImp_Factory(Provider<LocationApi> locationApiProvider,
      Provider<LocationsDao> locationsDaoProvider, Provider<AddressDao> addressDaoProvider,
      Provider<SubAddressDao> subAddressDaoProvider, Provider<PersonDao> personDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.locationApiProvider = locationApiProvider;
    this.locationsDaoProvider = locationsDaoProvider;
    this.addressDaoProvider = addressDaoProvider;
    this.subAddressDaoProvider = subAddressDaoProvider;
    this.personDaoProvider = personDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LocationRepositoryImp get() {
    // Makes six provider lookups per call, in field order, and returns a new LocationRepositoryImp
    // each time. An exception from any lookup aborts the call after the preceding lookups have
    // already run.
    return newInstance(locationApiProvider.get(), locationsDaoProvider.get(), addressDaoProvider.get(), subAddressDaoProvider.get(), personDaoProvider.get(), dispatcherProvider.get());
  }

  public static LocationRepositoryImp_Factory create(
      Provider<LocationApi> locationApiProvider, Provider<LocationsDao> locationsDaoProvider,
      Provider<AddressDao> addressDaoProvider, Provider<SubAddressDao> subAddressDaoProvider,
      Provider<PersonDao> personDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new LocationRepositoryImp_Factory(locationApiProvider, locationsDaoProvider, addressDaoProvider, subAddressDaoProvider, personDaoProvider, dispatcherProvider);
  }

  public static LocationRepositoryImp newInstance(LocationApi locationApi,
      LocationsDao locationsDao, AddressDao addressDao, SubAddressDao subAddressDao,
      PersonDao personDao, DispatcherProvider dispatcherProvider) {
    return new LocationRepositoryImp(locationApi, locationsDao, addressDao, subAddressDao, personDao, dispatcherProvider);
  }
}
