/*
 * Supplies a DispositionApi from a Retrofit that retrofitProvider resolves on demand. The instance
 * method get() and the static provideDispositionApi share one path: the module's
 * provideDispositionApi, guarded against a null result.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.DispositionApi;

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
public final class ApiModule_ProvideDispositionApiFactory implements Factory<DispositionApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDispositionApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DispositionApi get() {
    // Resolves Retrofit at call time rather than at construction, so building this factory does
    // not build Retrofit.
    return provideDispositionApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDispositionApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDispositionApiFactory(module, retrofitProvider);
  }

  public static DispositionApi provideDispositionApi(ApiModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module yields null, so injected DispositionApi values are
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideDispositionApi(retrofit));
  }
}
