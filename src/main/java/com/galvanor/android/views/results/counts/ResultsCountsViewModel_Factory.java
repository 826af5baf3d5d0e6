/*
 * Creates ResultsCountsViewModel objects from a results repository provider and an effort
 * repository provider. get reads both providers, results first, and passes the values to
 * newInstance, which calls the view model constructor. create returns the same kind of factory as
 * the constructor.
 */
package com.galvanor.android.views.results.counts;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.ResultsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsCountsViewModel_Factory implements Factory<ResultsCountsViewModel> {
  private final Provider<ResultsRepository> resultsRepositoryProvider;

  private final Provider<EffortRepository> effortRepositoryProvider;

  public ResultsCountsViewModel_Factory(Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider) {
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.effortRepositoryProvider = effortRepositoryProvider;
  }

  @Override
  public ResultsCountsViewModel get() {
    // Nothing is cached, so every get call makes a new view model and reads both providers again.
    // If the results provider throws, the effort provider is never asked.
    return newInstance(resultsRepositoryProvider.get(), effortRepositoryProvider.get());
  }

  public static ResultsCountsViewModel_Factory create(
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<EffortRepository> effortRepositoryProvider) {
    return new ResultsCountsViewModel_Factory(resultsRepositoryProvider, effortRepositoryProvider);
  }

  public static ResultsCountsViewModel newInstance(ResultsRepository resultsRepository,
      EffortRepository effortRepository) {
    return new ResultsCountsViewModel(resultsRepository, effortRepository);
  }
}
