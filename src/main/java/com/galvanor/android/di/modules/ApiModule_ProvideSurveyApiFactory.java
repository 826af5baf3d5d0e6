/*
 * Supplies a SurveyApi by passing the module a Retrofit taken from retrofitProvider. get()
 * resolves that Retrofit and forwards to the static provideSurveyApi, where the module call is
 * checked for null.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.SurveyApi;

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
public final class ApiModule_ProvideSurveyApiFactory implements Factory<SurveyApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideSurveyApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {
    // Neither Retrofit nor the SurveyApi is stored here, so each call repeats the lookup and the
    // module call.
    return provideSurveyApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideSurveyApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideSurveyApiFactory(module, retrofitProvider);
  }

  public static SurveyApi provideSurveyApi(ApiModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyApi(retrofit));
  }
}
