/*
 * Creates DispositionRepository objects by passing a DispositionApi, a DispositionDao and a
 * DispatcherProvider to RepositoryModule.provideDispositionRepository. Each comes through its own
 * Provider and is resolved only inside get(), so building the factory does no work. The static
 * provideDispositionRepository serves callers that already hold the three dependencies and applies
 * the same null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.DispositionApi;
import com.galvanor.android.datastore.DispositionDao;
import com.galvanor.android.repositories.DispositionRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDispositionRepositoryFactory implements Factory<DispositionRepository> {
  private final RepositoryModule module;

  private final Provider<DispositionApi> dispositionApiProvider;

  private final Provider<DispositionDao> dispositionDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * All four arguments are stored without checks, so a null provider only shows up when get()
   * dereferences it.
   */
  public RepositoryModule_ProvideDispositionRepositoryFactory(RepositoryModule module,
      Provider<DispositionApi> dispositionApiProvider,
      Provider<DispositionDao> dispositionDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.dispositionApiProvider = dispositionApiProvider;
    this.dispositionDaoProvider = dispositionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DispositionRepository get() {
    // Dependencies are fetched left to right on each call, with no caching between calls.
    return provideDispositionRepository(module, dispositionApiProvider.get(), dispositionDaoProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideDispositionRepositoryFactory create(
      RepositoryModule module, Provider<DispositionApi> dispositionApiProvider,
      Provider<DispositionDao> dispositionDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideDispositionRepositoryFactory(module, dispositionApiProvider, dispositionDaoProvider, dispatcherProvider);
  }

  public static DispositionRepository provideDispositionRepository(RepositoryModule module,
      DispositionApi dispositionApi, DispositionDao dispositionDao,
      DispatcherProvider dispatcherProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDispositionRepository(dispositionApi, dispositionDao, dispatcherProvider));
  }
}
