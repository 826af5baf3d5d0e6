/*
 * Supplies a CampaignApi by passing a Retrofit from retrofitProvider to the ApiModule method.
 * get() resolves Retrofit on each call and forwards to the static provideCampaignApi, which also
 * lets callers supply a Retrofit directly.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.CampaignApi;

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
public final class ApiModule_ProvideCampaignApiFactory implements Factory<CampaignApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCampaignApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CampaignApi get() {
    // Nothing is cached, so every call reaches the module again with a freshly resolved Retrofit.
    return provideCampaignApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCampaignApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCampaignApiFactory(module, retrofitProvider);
  }

  public static CampaignApi provideCampaignApi(ApiModule instance, Retrofit retrofit) {
    // A null return from the module becomes a NullPointerException here instead of a null
    // CampaignApi.
    return Preconditions.checkNotNullFromProvides(instance.provideCampaignApi(retrofit));
  }
}
