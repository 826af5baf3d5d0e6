/*
 * Supplies SubAddressRepositoryImp objects built from a SubAddressDao and a DispatcherProvider,
 * both read through stored Providers when get() runs.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.datastore.SubAddressDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubAddressRepositoryImp_Factory implements Factory<SubAddressRepositoryImp> {
  private final Provider<SubAddressDao> subAddressDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubAddressRepositoryImp_Factory(Provider<SubAddressDao> subAddressDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.subAddressDaoProvider = subAddressDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SubAddressRepositoryImp get() {
    // The DAO provider is queried before the dispatcher provider, and every call returns a new
    // repository object. A null provider given at construction fails here with a
    // NullPointerException.
    return newInstance(subAddressDaoProvider.get(), dispatcherProvider.get());
  }

  public static SubAddressRepositoryImp_Factory create(
      Provider<SubAddressDao> subAddressDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubAddressRepositoryImp_Factory(subAddressDaoProvider, dispatcherProvider);
  }

  /**
   * Builds the repository from already resolved objects, bypassing the providers.
   */
  public static SubAddressRepositoryImp newInstance(SubAddressDao subAddressDao,
      DispatcherProvider dispatcherProvider) {
    return new SubAddressRepositoryImp(subAddressDao, dispatcherProvider);
  }
}
