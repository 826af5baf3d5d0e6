/*
 * Builds AddressRepositoryImp objects from an AddressDao and a DispatcherProvider. Each arrives
 * through a javax.inject Provider that is kept and only queried when an instance is requested.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.datastore.AddressDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepositoryImp_Factory implements Factory<AddressRepositoryImp> {
  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public AddressRepositoryImp_Factory(Provider<AddressDao> addressDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.addressDaoProvider = addressDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddressRepositoryImp get() {
    // Each call resolves both providers, the DAO first, and constructs a fresh
    // AddressRepositoryImp. A null provider passed to the constructor surfaces here as a
    // NullPointerException, not earlier.
    return newInstance(addressDaoProvider.get(), dispatcherProvider.get());
  }

  public static AddressRepositoryImp_Factory create(Provider<AddressDao> addressDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AddressRepositoryImp_Factory(addressDaoProvider, dispatcherProvider);
  }

  public static AddressRepositoryImp newInstance(AddressDao addressDao,
      DispatcherProvider dispatcherProvider) {
    return new AddressRepositoryImp(addressDao, dispatcherProvider);
  }
}
