/*
 * Supplies a PushNotificationApi from the ApiModule, given a Retrofit that retrofitProvider
 * resolves on demand. create wires an instance, get() resolves Retrofit, and the static
 * providePushNotificationApi makes the module call behind a null check.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.PushNotificationApi;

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
public final class ApiModule_ProvidePushNotificationApiFactory implements Factory<PushNotificationApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePushNotificationApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushNotificationApi get() {
    // Because Retrofit is fetched here rather than in the constructor, creating the factory does
    // not require a ready Retrofit.
    return providePushNotificationApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePushNotificationApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePushNotificationApiFactory(module, retrofitProvider);
  }

  public static PushNotificationApi providePushNotificationApi(ApiModule instance, Retrofit retrofit) {
    // The module must return a non-null API; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePushNotificationApi(retrofit));
  }
}
