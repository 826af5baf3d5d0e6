/*
 * Builds ResultsQuestionsViewModel objects for Dagger from a results repository, an effort
 * repository and a DispatcherProvider. Each comes from its own stored provider. get resolves all
 * three again on every call, and newInstance builds the view model directly from values a caller
 * already holds. The argument order here differs from the interaction factory: results comes
 * before effort, and it matches the view model's constructor.
 */
package com.galvanor.android.views.results.questions;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.ResultsRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsQuestionsViewModel_Factory implements Factory<ResultsQuestionsViewModel> {
  private final Provider<ResultsRepository> resultsRepositoryProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  /**
   * Supplies the DispatcherProvider handed to the view model; the view model's constructor decides
   * how it is used.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ResultsQuestionsViewModel_Factory(Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ResultsQuestionsViewModel get() {
    // All three providers are resolved on each call, so every call returns a separate view model.
    return newInstance(resultsRepositoryProvider.get(), effortRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ResultsQuestionsViewModel_Factory create(
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ResultsQuestionsViewModel_Factory(resultsRepositoryProvider, effortRepositoryProvider, dispatcherProvider);
  }

  public static ResultsQuestionsViewModel newInstance(ResultsRepository resultsRepository,
      EffortRepository effortRepository, DispatcherProvider dispatcherProvider) {
    return new ResultsQuestionsViewModel(resultsRepository, effortRepository, dispatcherProvider);
  }
}
