/*
 * Supplies a LoginApi from the module, but unlike the other API factories in this package it is
 * given the Retrofit named unauthenticatedRetrofit. get() resolves that Retrofit and forwards it
 * to the static provideLoginApi, which calls the module behind a null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ApiModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final ApiModule module;

  // Which Retrofit arrives here is decided by whoever calls create; this class only passes it to
  // the module as unauthenticatedRetrofit.
  private final Provider<Retrofit> unauthenticatedRetrofitProvider;

  public ApiModule_ProvideLoginApiFactory(ApiModule module,
      Provider<Retrofit> unauthenticatedRetrofitProvider) {
    this.module = module;
    this.unauthenticatedRetrofitProvider = unauthenticatedRetrofitProvider;
  }

  @Override
  public LoginApi get() {
    // The Retrofit is resolved on every call, and the result is not kept.
    return provideLoginApi(module, unauthenticatedRetrofitProvider.get());
  }

  public static ApiModule_ProvideLoginApiFactory create(ApiModule module,
      Provider<Retrofit> unauthenticatedRetrofitProvider) {
    return new ApiModule_ProvideLoginApiFactory(module, unauthenticatedRetrofitProvider);
  }

  public static LoginApi provideLoginApi(ApiModule instance, Retrofit unauthenticatedRetrofit) {
    // A null LoginApi from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginApi(unauthenticatedRetrofit));
  }
}
