/*
 * Supplies the interceptor list that ApiModule builds with no inputs. get() and the static
 * provideInterceptors both call the module method and reject a null list.
 */
package com.galvanor.android.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import okhttp3.Interceptor;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ApiModule_ProvideInterceptorsFactory implements Factory<ArrayList<Interceptor>> {
  private final ApiModule module;

  public ApiModule_ProvideInterceptorsFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Interceptor> get() {
    // Calls the module on every request and keeps no list of its own.
    return provideInterceptors(module);
  }

  public static ApiModule_ProvideInterceptorsFactory create(ApiModule module) {
    return new ApiModule_ProvideInterceptorsFactory(module);
  }

  public static ArrayList<Interceptor> provideInterceptors(ApiModule instance) {
    // An empty list passes the check; only a null list causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors());
  }
}
