/*
 * Builds ResultsInteractionViewModel objects for Dagger by taking an effort, a results and an
 * interaction repository from three providers and passing them to the view model's constructor.
 * The providers themselves are stored, not their values, so each get call asks all three again;
 * whether that gives fresh or shared repositories depends on how each provider is bound. create
 * wraps the public constructor, and newInstance builds the view model directly for a caller that
 * already holds the repositories.
 */
package com.galvanor.android.views.results.interactions;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.ResultsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the object graph can hand this out as the provider of the view
 * model.
 */
public final class ResultsInteractionViewModel_Factory implements Factory<ResultsInteractionViewModel> {
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<ResultsRepository> resultsRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public ResultsInteractionViewModel_Factory(Provider<EffortRepository> effortRepositoryProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  @Override
  public ResultsInteractionViewModel get() {
    // Resolves the three providers in the order the constructor takes them, so every call returns
    // a new view model instance.
    return newInstance(effortRepositoryProvider.get(), resultsRepositoryProvider.get(), interactionRepositoryProvider.get());
  }

  public static ResultsInteractionViewModel_Factory create(
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new ResultsInteractionViewModel_Factory(effortRepositoryProvider, resultsRepositoryProvider, interactionRepositoryProvider);
  }

  public static ResultsInteractionViewModel newInstance(EffortRepository effortRepository,
      ResultsRepository resultsRepository, InteractionRepository interactionRepository) {
    return new ResultsInteractionViewModel(effortRepository, resultsRepository, interactionRepository);
  }
}
