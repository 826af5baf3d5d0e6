/*
 * Supplies a DispatcherProvider, a type the repository factories take as input, straight from
 * RepositoryModule with no further dependencies.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideDispatcherProviderFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // The module is asked on every call, so whether one shared instance comes back is up to
    // provideDispatcherProvider.
    return provideDispatcherProvider(module);
  }

  public static RepositoryModule_ProvideDispatcherProviderFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider(RepositoryModule module) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDispatcherProvider());
  }
}
