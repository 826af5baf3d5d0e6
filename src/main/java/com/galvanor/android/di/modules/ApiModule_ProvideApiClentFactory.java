/*
 * Supplies an OkHttpClient by handing ApiModule an interceptor list taken from
 * interceptorsProvider. get() resolves the list and delegates to the static provideApiClent, which
 * calls the module method and rejects a null result.
 */
package com.galvanor.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ApiModule_ProvideApiClentFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<ArrayList<Interceptor>> interceptorsProvider;

  public ApiModule_ProvideApiClentFactory(ApiModule module,
      Provider<ArrayList<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The list is fetched again on every call and no client is kept here, so each get() calls the
    // module method again.
    return provideApiClent(module, interceptorsProvider.get());
  }

  public static ApiModule_ProvideApiClentFactory create(ApiModule module,
      Provider<ArrayList<Interceptor>> interceptorsProvider) {
    return new ApiModule_ProvideApiClentFactory(module, interceptorsProvider);
  }

  public static OkHttpClient provideApiClent(ApiModule instance,
      ArrayList<Interceptor> interceptors) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands out a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideApiClent(interceptors));
  }
}
