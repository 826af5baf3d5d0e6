/*
 * Supplies a LocationApi built by the ApiModule from a Retrofit that retrofitProvider resolves.
 * get() fetches Retrofit and forwards to the static provideLocationApi, which holds the single
 * module call and its null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.LocationApi;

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
public final class ApiModule_ProvideLocationApiFactory implements Factory<LocationApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideLocationApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationApi get() {
    // Each call resolves Retrofit anew and invokes the module again, since this factory stores no
    // result.
    return provideLocationApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideLocationApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideLocationApiFactory(module, retrofitProvider);
  }

  public static LocationApi provideLocationApi(ApiModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationApi(retrofit));
  }
}
