/*
 * Supplies the interceptor list that the ApiModule names unauthenticated, using no inputs. It has
 * the same shape as ApiModule_ProvideInterceptorsFactory but calls a separate module method, so
 * the two lists come from different code.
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
public final class ApiModule_ProvideUnauthenticatedInterceptorsFactory implements Factory<ArrayList<Interceptor>> {
  private final ApiModule module;

  public ApiModule_ProvideUnauthenticatedInterceptorsFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Interceptor> get() {
    // Calls the module anew each time and stores no list.
    return provideUnauthenticatedInterceptors(module);
  }

  public static ApiModule_ProvideUnauthenticatedInterceptorsFactory create(ApiModule module) {
    return new ApiModule_ProvideUnauthenticatedInterceptorsFactory(module);
  }

  public static ArrayList<Interceptor> provideUnauthenticatedInterceptors(ApiModule instance) {
    // An empty list is accepted; only null triggers the NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUnauthenticatedInterceptors());
  }
}
