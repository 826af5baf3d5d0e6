/*
 * Makes a new ResultsViewModel on each get(), with no dependencies; create() hands out one shared
 * factory, built by the holder class on first use.
 */
package com.galvanor.android.views.results;

import dagger.internal.Factory;

public final class ResultsViewModel_Factory implements Factory<ResultsViewModel> {
  @Override
  public ResultsViewModel get() {
    return newInstance();
  }

  public static ResultsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResultsViewModel newInstance() {
    return new ResultsViewModel();
  }

  private static final class InstanceHolder {
    private static final ResultsViewModel_Factory INSTANCE = new ResultsViewModel_Factory();
  }
}
