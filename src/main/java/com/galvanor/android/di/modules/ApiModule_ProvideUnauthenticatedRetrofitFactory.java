/*
 * Supplies the Retrofit the ApiModule builds from the unauthenticated interceptor list. Unlike
 * ApiModule_ProvideRetrofitFactory, it receives interceptors directly rather than an OkHttpClient,
 * so any client is built inside the module method. get() resolves the list and forwards it to the
 * static provideUnauthenticatedRetrofit, which holds the guarded module call.
 */
package com.galvanor.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ApiModule_ProvideUnauthenticatedRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  // Supplies the interceptor list handed to the module, normally the type produced by
  // ApiModule_ProvideUnauthenticatedInterceptorsFactory.
  private final Provider<ArrayList<Interceptor>> unauthenticatedInterceptorsProvider;

  public ApiModule_ProvideUnauthenticatedRetrofitFactory(ApiModule module,
      Provider<ArrayList<Interceptor>> unauthenticatedInterceptorsProvider) {
    this.module = module;
    this.unauthenticatedInterceptorsProvider = unauthenticatedInterceptorsProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves the list on every call; no Retrofit is cached here.
    return provideUnauthenticatedRetrofit(module, unauthenticatedInterceptorsProvider.get());
  }

  public static ApiModule_ProvideUnauthenticatedRetrofitFactory create(ApiModule module,
      Provider<ArrayList<Interceptor>> unauthenticatedInterceptorsProvider) {
    return new ApiModule_ProvideUnauthenticatedRetrofitFactory(module, unauthenticatedInterceptorsProvider);
  }

  public static Retrofit provideUnauthenticatedRetrofit(ApiModule instance,
      ArrayList<Interceptor> unauthenticatedInterceptors) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedRetrofit(unauthenticatedInterceptors));
  }
}
