/*
 * Produces LoginRepositoryImp instances from a LoginApi and a DispatcherProvider, both taken from
 * stored Providers at the moment get() is called.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.api.LoginApi;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepositoryImp_Factory implements Factory<LoginRepositoryImp> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LoginRepositoryImp_Factory(Provider<LoginApi> loginApiProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.loginApiProvider = loginApiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginRepositoryImp get() {
    // The api is resolved before the dispatcher. Each call constructs a separate repository, so
    // callers that need one shared instance must keep the result themselves.
    return newInstance(loginApiProvider.get(), dispatcherProvider.get());
  }

  public static LoginRepositoryImp_Factory create(Provider<LoginApi> loginApiProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LoginRepositoryImp_Factory(loginApiProvider, dispatcherProvider);
  }

  public static LoginRepositoryImp newInstance(LoginApi loginApi,
      DispatcherProvider dispatcherProvider) {
    return new LoginRepositoryImp(loginApi, dispatcherProvider);
  }
}
