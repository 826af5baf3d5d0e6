/*
 * Produces a LoginRepository from a LoginApi and a DispatcherProvider by resolving both providers
 * on each get and delegating to RepositoryModule.provideLoginRepository, whose result must not be
 * null.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.LoginApi;
import com.galvanor.android.repositories.LoginRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final RepositoryModule module;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideLoginRepositoryFactory(RepositoryModule module,
      Provider<LoginApi> loginApiProvider, Provider<DispatcherProvider> dispatcherProvider) {
    // Stores the two providers without calling them, so building the factory resolves nothing.
    this.module = module;
    this.loginApiProvider = loginApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginRepository get() {
    // The API is resolved before the dispatcher; each call repeats both lookups, so any caching
    // must come from the providers themselves.
    return provideLoginRepository(module, loginApiProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideLoginRepositoryFactory create(RepositoryModule module,
      Provider<LoginApi> loginApiProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideLoginRepositoryFactory(module, loginApiProvider, dispatcherProvider);
  }

  public static LoginRepository provideLoginRepository(RepositoryModule instance,
      LoginApi loginApi, DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRepository(loginApi, dispatcherProvider));
  }
}
