/*
 * Supplies an Android Context taken from ContextModule with no other dependencies. get() and the
 * static provideContext$app_release both call the module method and reject a null result.
 */
package com.galvanor.android.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ContextModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContext$app_releaseFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Goes to the module on every call, so whether the Context is shared rests on the module.
    return provideContext$app_release(module);
  }

  public static ContextModule_ProvideContext$app_releaseFactory create(ContextModule module) {
    return new ContextModule_ProvideContext$app_releaseFactory(module);
  }

  public static Context provideContext$app_release(ContextModule instance) {
    // A null Context from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$app_release());
  }
}
