/*
 * Creates a SurveyRepository from a SurveyApi, a SurveyDao and a DispatcherProvider. It resolves
 * the three providers each time get is called, passes them to
 * RepositoryModule.provideSurveyRepository and returns that method's non-null result.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.SurveyApi;
import com.galvanor.android.datastore.SurveyDao;
import com.galvanor.android.repositories.SurveyRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final RepositoryModule module;

  private final Provider<SurveyApi> surveyApiProvider;

  private final Provider<SurveyDao> surveyDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideSurveyRepositoryFactory(RepositoryModule module,
      Provider<SurveyApi> surveyApiProvider, Provider<SurveyDao> surveyDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Keeps the providers unresolved, so building this factory calls none of them.
    this.module = module;
    this.surveyApiProvider = surveyApiProvider;
    this.surveyDaoProvider = surveyDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SurveyRepository get() {
    // Lookup order is API, then DAO, then dispatcher; an exception in an earlier lookup prevents
    // the later ones.
    return provideSurveyRepository(module, surveyApiProvider.get(), surveyDaoProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideSurveyRepositoryFactory create(RepositoryModule module,
      Provider<SurveyApi> surveyApiProvider, Provider<SurveyDao> surveyDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideSurveyRepositoryFactory(module, surveyApiProvider, surveyDaoProvider, dispatcherProvider);
  }

  public static SurveyRepository provideSurveyRepository(RepositoryModule instance,
      SurveyApi surveyApi, SurveyDao surveyDao, DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides makes a null survey repository from the module fail with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSurveyRepository(surveyApi, surveyDao, dispatcherProvider));
  }
}
