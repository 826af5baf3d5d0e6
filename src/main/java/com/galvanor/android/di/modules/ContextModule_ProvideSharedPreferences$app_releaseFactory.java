/*
 * Supplies SharedPreferences from ContextModule with no other dependencies. get() and the static
 * provideSharedPreferences$app_release share one path, which calls the module and refuses a null
 * result so injected preferences are never null.
 */
package com.galvanor.android.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ContextModule_ProvideSharedPreferences$app_releaseFactory implements Factory<SharedPreferences> {
  private final ContextModule module;

  public ContextModule_ProvideSharedPreferences$app_releaseFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Each call goes to the module again, since this class keeps no preferences object.
    return provideSharedPreferences$app_release(module);
  }

  public static ContextModule_ProvideSharedPreferences$app_releaseFactory create(ContextModule module) {
    return new ContextModule_ProvideSharedPreferences$app_releaseFactory(module);
  }

  public static SharedPreferences provideSharedPreferences$app_release(ContextModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences$app_release());
  }
}
