/*
 * Builds DispositionViewModel objects for Dagger from an effort, a disposition and an interaction
 * repository, each taken from its own stored provider. get resolves the providers anew on every
 * call, so whether repositories are shared across view models depends only on their bindings.
 * create wraps the public constructor, and newInstance builds the view model directly from
 * repositories a caller already has.
 */
package com.galvanor.android.views.survey.disposition;

import com.galvanor.android.repositories.DispositionRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can supply this object as the view model's provider.
 */
public final class DispositionViewModel_Factory implements Factory<DispositionViewModel> {
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<DispositionRepository> dispositionRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public DispositionViewModel_Factory(Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.dispositionRepositoryProvider = dispositionRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  @Override
  public DispositionViewModel get() {
    // Resolves all three providers in the constructor's order, effort, disposition and then
    // interaction, and returns a new view model on each call.
    return newInstance(effortRepositoryProvider.get(), dispositionRepositoryProvider.get(), interactionRepositoryProvider.get());
  }

  public static DispositionViewModel_Factory create(
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new DispositionViewModel_Factory(effortRepositoryProvider, dispositionRepositoryProvider, interactionRepositoryProvider);
  }

  public static DispositionViewModel newInstance(EffortRepository effortRepository,
      DispositionRepository dispositionRepository, InteractionRepository interactionRepository) {
    return new DispositionViewModel(effortRepository, dispositionRepository, interactionRepository);
  }
}
