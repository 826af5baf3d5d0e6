/*
 * Supplies AddressRepository objects through RepositoryModule.provideAddressRepository, which
 * receives an AddressDao and a DispatcherProvider. Both come from providers held here, so they are
 * resolved only when get() runs. The static methods let wiring code build a factory or a
 * repository without the other.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.AddressDao;
import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
  private final RepositoryModule module;

  private final Provider<AddressDao> addressDaoProvider;

  /**
   * Holds a Provider wrapping a DispatcherProvider, not the DispatcherProvider itself; get()
   * unwraps it once per call.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideAddressRepositoryFactory(RepositoryModule module,
      Provider<AddressDao> addressDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.addressDaoProvider = addressDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddressRepository get() {
    // Java evaluates these arguments left to right, so the DAO is resolved first and then the
    // dispatcher. Nothing is cached between calls.
    return provideAddressRepository(module, addressDaoProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideAddressRepositoryFactory create(RepositoryModule module,
      Provider<AddressDao> addressDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideAddressRepositoryFactory(module, addressDaoProvider, dispatcherProvider);
  }

  public static AddressRepository provideAddressRepository(RepositoryModule module,
      AddressDao addressDao, DispatcherProvider dispatcherProvider) {
    // A null repository from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAddressRepository(addressDao, dispatcherProvider));
  }
}
