/*
 * Supplies SubAddressRepository instances by resolving a SubAddressDao and a DispatcherProvider on
 * each get and delegating construction to RepositoryModule.provideSubAddressRepository.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.SubAddressDao;
import com.galvanor.android.repositories.SubAddressRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSubAddressRepositoryFactory implements Factory<SubAddressRepository> {
  private final RepositoryModule module;

  private final Provider<SubAddressDao> subAddressDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideSubAddressRepositoryFactory(RepositoryModule module,
      Provider<SubAddressDao> subAddressDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Only stores the module and both providers; neither provider is called until get.
    this.module = module;
    this.subAddressDaoProvider = subAddressDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SubAddressRepository get() {
    // Both dependencies are looked up again on each call, DAO first, so whether repeated calls
    // share an instance depends on the providers and the module method, not on this code.
    return provideSubAddressRepository(module, subAddressDaoProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideSubAddressRepositoryFactory create(
      RepositoryModule module, Provider<SubAddressDao> subAddressDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Static factory equivalent to the constructor.
    return new RepositoryModule_ProvideSubAddressRepositoryFactory(module, subAddressDaoProvider, dispatcherProvider);
  }

  public static SubAddressRepository provideSubAddressRepository(RepositoryModule instance,
      SubAddressDao subAddressDao, DispatcherProvider dispatcherProvider) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideSubAddressRepository(subAddressDao, dispatcherProvider));
  }
}
