/*
 * Supplies ResponseSubmitter instances by forwarding to RepositoryModule's
 * providesResponseSubmitter. Each get() takes an InteractionRepository from its provider and
 * passes it, with the stored module, to the static helper. No result is cached, so each call runs
 * the module method again.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.util.ResponseSubmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesResponseSubmitterFactory implements Factory<ResponseSubmitter> {
  private final RepositoryModule module;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public RepositoryModule_ProvidesResponseSubmitterFactory(RepositoryModule module,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.module = module;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  @Override
  public ResponseSubmitter get() {
    // Resolving the repository inside get() delays its creation until a submitter is requested.
    return providesResponseSubmitter(module, interactionRepositoryProvider.get());
  }

  public static RepositoryModule_ProvidesResponseSubmitterFactory create(RepositoryModule module,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new RepositoryModule_ProvidesResponseSubmitterFactory(module, interactionRepositoryProvider);
  }

  public static ResponseSubmitter providesResponseSubmitter(RepositoryModule instance,
      InteractionRepository interactionRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesResponseSubmitter(interactionRepository));
  }
}
