/*
 * Supplies a PersonApi by giving the ApiModule a Retrofit resolved from retrofitProvider. get()
 * and the static providePersonApi follow one path, with the module call wrapped in a check that
 * rejects null.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.PersonApi;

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
public final class ApiModule_ProvidePersonApiFactory implements Factory<PersonApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePersonApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersonApi get() {
    // Retrofit is looked up again on each call, and nothing is stored between calls.
    return providePersonApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePersonApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePersonApiFactory(module, retrofitProvider);
  }

  public static PersonApi providePersonApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so callers
    // never see null.
    return Preconditions.checkNotNullFromProvides(instance.providePersonApi(retrofit));
  }
}
