/*
 * Builds ResultsRepositoryImpl only from other repositories (person, address, interaction,
 * disposition and survey) plus a DispatcherProvider. No DAO or api object is passed in directly.
 * Each of the six inputs is held as a Provider and resolved on every get(). Whether the
 * repositories come back as shared or fresh objects is decided by the providers, not by this
 * class.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsRepositoryImpl_Factory implements Factory<ResultsRepositoryImpl> {
  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<DispositionRepository> dispositionRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Stores the six providers without resolving them, so constructing the factory creates none of
   * the dependencies.
   */
  public ResultsRepositoryImpl_Factory(Provider<PersonRepository> personRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.personRepositoryProvider = personRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.dispositionRepositoryProvider = dispositionRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ResultsRepositoryImpl get() {
    // Calls each provider once, in the order person, address, interaction, disposition, survey,
    // dispatcher, and passes the results positionally to the constructor. A failure in any
    // provider stops the call before a ResultsRepositoryImpl exists.
    return newInstance(personRepositoryProvider.get(), addressRepositoryProvider.get(), interactionRepositoryProvider.get(), dispositionRepositoryProvider.get(), surveyRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ResultsRepositoryImpl_Factory create(
      Provider<PersonRepository> personRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ResultsRepositoryImpl_Factory(personRepositoryProvider, addressRepositoryProvider, interactionRepositoryProvider, dispositionRepositoryProvider, surveyRepositoryProvider, dispatcherProvider);
  }

  /**
   * Direct construction path for callers that have already resolved all six dependencies.
   */
  public static ResultsRepositoryImpl newInstance(PersonRepository personRepository,
      AddressRepository addressRepository, InteractionRepository interactionRepository,
      DispositionRepository dispositionRepository, SurveyRepository surveyRepository,
      DispatcherProvider dispatcherProvider) {
    return new ResultsRepositoryImpl(personRepository, addressRepository, interactionRepository, dispositionRepository, surveyRepository, dispatcherProvider);
  }
}
