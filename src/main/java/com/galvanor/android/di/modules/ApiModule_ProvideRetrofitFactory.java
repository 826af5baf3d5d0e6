/*
 * Supplies a Retrofit built by the ApiModule from an OkHttpClient, which is the type
 * ApiModule_ProvideApiClentFactory builds from an interceptor list. get() resolves the client and
 * forwards it to the static provideRetrofit, which calls the module behind a null check.
 */
package com.galvanor.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> apiClientProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module,
      Provider<OkHttpClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved on each call and no Retrofit is kept, so the module is invoked every
    // time.
    return provideRetrofit(module, apiClientProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> apiClientProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, apiClientProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, OkHttpClient apiClient) {
    // A null Retrofit from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(apiClient));
  }
}
