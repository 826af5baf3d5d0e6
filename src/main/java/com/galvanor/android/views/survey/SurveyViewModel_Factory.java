/*
 * Builds SurveyViewModel objects from four repositories supplied by Dagger providers, plus a
 * SavedStateHandle that the caller passes in at creation time. SurveyViewModel_Factory_Impl wraps
 * this class and forwards each handle to get. Because one argument is known only at the call, get
 * takes that handle instead of having no parameters.
 */
package com.galvanor.android.views.survey;

import androidx.lifecycle.SavedStateHandle;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.repositories.SurveyRepository;

import javax.inject.Provider;

/**
 * Does not implement Dagger's Factory, since its get needs a SavedStateHandle argument; it is
 * reached through SurveyViewModel_Factory_Impl.
 */
public final class SurveyViewModel_Factory {
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public SurveyViewModel_Factory(Provider<EffortRepository> effortRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  /**
   * Resolves the four repository providers on every call and pairs them with the given handle. Two
   * calls with different handles therefore produce two separate view models.
   */
  public SurveyViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(effortRepositoryProvider.get(), surveyRepositoryProvider.get(), personRepositoryProvider.get(), interactionRepositoryProvider.get(), savedStateHandle);
  }

  public static SurveyViewModel_Factory create(
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new SurveyViewModel_Factory(effortRepositoryProvider, surveyRepositoryProvider, personRepositoryProvider, interactionRepositoryProvider);
  }

  public static SurveyViewModel newInstance(EffortRepository effortRepository,
      SurveyRepository surveyRepository, PersonRepository personRepository,
      InteractionRepository interactionRepository, SavedStateHandle savedStateHandle) {
    // The handle is passed last, after effort, survey, person and interaction, matching the
    // constructor's parameter order.
    return new SurveyViewModel(effortRepository, surveyRepository, personRepository, interactionRepository, savedStateHandle);
  }
}
