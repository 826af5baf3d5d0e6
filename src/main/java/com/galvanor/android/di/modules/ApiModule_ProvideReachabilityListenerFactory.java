/*
 * Supplies a ReachabilityListener that the ApiModule produces with no other dependencies. get()
 * and the static provideReachabilityListener both delegate to the module and refuse a null result.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.util.ReachabilityListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ApiModule_ProvideReachabilityListenerFactory implements Factory<ReachabilityListener> {
  private final ApiModule module;

  public ApiModule_ProvideReachabilityListenerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ReachabilityListener get() {
    // The module is called on every get(); whether the listener is shared depends on the module.
    return provideReachabilityListener(module);
  }

  public static ApiModule_ProvideReachabilityListenerFactory create(ApiModule module) {
    return new ApiModule_ProvideReachabilityListenerFactory(module);
  }

  public static ReachabilityListener provideReachabilityListener(ApiModule instance) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideReachabilityListener());
  }
}
