/*
 * Creates SurveyRepositoryImp from a SurveyApi, a SurveyDao and a DispatcherProvider, each held as
 * a Provider until get() is called.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.api.SurveyApi;
import com.galvanor.android.datastore.SurveyDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyRepositoryImp_Factory implements Factory<SurveyRepositoryImp> {
  private final Provider<SurveyApi> surveyApiProvider;

  private final Provider<SurveyDao> surveyDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SurveyRepositoryImp_Factory(Provider<SurveyApi> surveyApiProvider,
      Provider<SurveyDao> surveyDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.surveyApiProvider = surveyApiProvider;
    this.surveyDaoProvider = surveyDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SurveyRepositoryImp get() {
    // Resolves the api, then the DAO, then the dispatcher, and builds a new repository each time;
    // nothing is cached in this factory.
    return newInstance(surveyApiProvider.get(), surveyDaoProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers in the same order.
   */
  public static SurveyRepositoryImp_Factory create(Provider<SurveyApi> surveyApiProvider,
      Provider<SurveyDao> surveyDaoProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SurveyRepositoryImp_Factory(surveyApiProvider, surveyDaoProvider, dispatcherProvider);
  }

  /**
   * Used by get(), and usable on its own when the three dependencies are already in hand.
   */
  public static SurveyRepositoryImp newInstance(SurveyApi surveyApi, SurveyDao surveyDao,
      DispatcherProvider dispatcherProvider) {
    return new SurveyRepositoryImp(surveyApi, surveyDao, dispatcherProvider);
  }
}
