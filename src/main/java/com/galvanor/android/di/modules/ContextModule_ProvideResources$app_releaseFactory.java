/*
 * Supplies Android Resources from ContextModule without other inputs. get() delegates to the
 * static provideResources$app_release, which makes the module call behind a null check.
 */
package com.galvanor.android.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ContextModule_ProvideResources$app_releaseFactory implements Factory<Resources> {
  private final ContextModule module;

  public ContextModule_ProvideResources$app_releaseFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    // No value is kept here; each call reaches the module again.
    return provideResources$app_release(module);
  }

  public static ContextModule_ProvideResources$app_releaseFactory create(ContextModule module) {
    return new ContextModule_ProvideResources$app_releaseFactory(module);
  }

  public static Resources provideResources$app_release(ContextModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null Resources.
    return Preconditions.checkNotNullFromProvides(instance.provideResources$app_release());
  }
}
