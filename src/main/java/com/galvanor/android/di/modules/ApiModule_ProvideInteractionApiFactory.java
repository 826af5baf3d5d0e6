/*
 * Supplies an InteractionApi by handing the module a Retrofit taken from retrofitProvider. The
 * static create wires an instance, get() resolves Retrofit each time, and the static
 * provideInteractionApi performs the module call behind a null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.InteractionApi;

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
public final class ApiModule_ProvideInteractionApiFactory implements Factory<InteractionApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideInteractionApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InteractionApi get() {
    // Retrofit is taken from the provider on each call; this class keeps neither it nor the
    // resulting API.
    return provideInteractionApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideInteractionApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideInteractionApiFactory(module, retrofitProvider);
  }

  public static InteractionApi provideInteractionApi(ApiModule instance, Retrofit retrofit) {
    // The module result must be non-null; a null leads checkNotNullFromProvides to throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractionApi(retrofit));
  }
}
