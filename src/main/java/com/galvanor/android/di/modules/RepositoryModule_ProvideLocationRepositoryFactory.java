/*
 * Creates LocationRepository objects for injection from a LocationApi, four DAOs for locations,
 * addresses, sub-addresses and persons, and a DispatcherProvider. The six providers are kept as
 * given and only queried inside get. Each get resolves all of them, passes the results to
 * RepositoryModule.provideLocationRepository and checks that the returned repository is not null.
 * Unlike the effort, person and results factories, this one is built from an API and DAOs only,
 * with no other repository among its inputs.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.LocationApi;
import com.galvanor.android.datastore.AddressDao;
import com.galvanor.android.datastore.LocationsDao;
import com.galvanor.android.datastore.PersonDao;
import com.galvanor.android.datastore.SubAddressDao;
import com.galvanor.android.repositories.LocationRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  /**
   * get never builds the repository itself but calls this module's provideLocationRepository with
   * the resolved values.
   */
  private final RepositoryModule module;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<LocationsDao> locationsDaoProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<SubAddressDao> subAddressDaoProvider;

  private final Provider<PersonDao> personDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideLocationRepositoryFactory(RepositoryModule module,
      Provider<LocationApi> locationApiProvider, Provider<LocationsDao> locationsDaoProvider,
      Provider<AddressDao> addressDaoProvider, Provider<SubAddressDao> subAddressDaoProvider,
      Provider<PersonDao> personDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.locationApiProvider = locationApiProvider;
    this.locationsDaoProvider = locationsDaoProvider;
    this.addressDaoProvider = addressDaoProvider;
    this.subAddressDaoProvider = subAddressDaoProvider;
    this.personDaoProvider = personDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LocationRepository get() {
    // Resolution runs left to right: API, locations DAO, address DAO, sub-address DAO, person DAO,
    // dispatcher; an exception from any one aborts the call before the module is reached.
    return provideLocationRepository(module, locationApiProvider.get(), locationsDaoProvider.get(), addressDaoProvider.get(), subAddressDaoProvider.get(), personDaoProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideLocationRepositoryFactory create(RepositoryModule module,
      Provider<LocationApi> locationApiProvider, Provider<LocationsDao> locationsDaoProvider,
      Provider<AddressDao> addressDaoProvider, Provider<SubAddressDao> subAddressDaoProvider,
      Provider<PersonDao> personDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    // Same effect as calling the constructor; nothing is resolved or validated at this point.
    return new RepositoryModule_ProvideLocationRepositoryFactory(module, locationApiProvider, locationsDaoProvider, addressDaoProvider, subAddressDaoProvider, personDaoProvider, dispatcherProvider);
  }

  public static LocationRepository provideLocationRepository(RepositoryModule instance,
      LocationApi locationApi, LocationsDao locationDao, AddressDao addressDao,
      SubAddressDao subAddressDao, PersonDao personDao, DispatcherProvider dispatcherProvider) {
    // Rejects a null repository from the module with a NullPointerException; a non-null one is
    // returned as is.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository(locationApi, locationDao, addressDao, subAddressDao, personDao, dispatcherProvider));
  }
}
