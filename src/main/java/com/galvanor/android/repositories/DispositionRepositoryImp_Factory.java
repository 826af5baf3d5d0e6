/*
 * Supplies DispositionRepositoryImp instances built from a DispositionApi, a DispositionDao and a
 * DispatcherProvider. The three providers are stored unchanged and consulted only when get() is
 * called, so building the factory does not yet create any dependency.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.api.DispositionApi;
import com.galvanor.android.datastore.DispositionDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DispositionRepositoryImp_Factory implements Factory<DispositionRepositoryImp> {
  private final Provider<DispositionApi> dispositionApiProvider;

  private final Provider<DispositionDao> dispositionDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DispositionRepositoryImp_Factory(Provider<DispositionApi> dispositionApiProvider,
      Provider<DispositionDao> dispositionDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.dispositionApiProvider = dispositionApiProvider;
    this.dispositionDaoProvider = dispositionDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DispositionRepositoryImp get() {
    // Every call yields a new DispositionRepositoryImp, because newInstance always uses the
    // constructor. Whether the api, DAO and dispatcher objects are shared between calls depends on
    // what the providers themselves return.
    return newInstance(dispositionApiProvider.get(), dispositionDaoProvider.get(), dispatcherProvider.get());
  }

  public static DispositionRepositoryImp_Factory create(
      Provider<DispositionApi> dispositionApiProvider,
      Provider<DispositionDao> dispositionDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DispositionRepositoryImp_Factory(dispositionApiProvider, dispositionDaoProvider, dispatcherProvider);
  }

  /**
   * Takes already resolved objects and passes them to the constructor in the same order that get()
   * uses.
   */
  public static DispositionRepositoryImp newInstance(DispositionApi dispositionApi,
      DispositionDao dispositionDao, DispatcherProvider dispatcherProvider) {
    return new DispositionRepositoryImp(dispositionApi, dispositionDao, dispatcherProvider);
  }
}
