/*
 * Builds a ResultsRepository entirely from other repositories (person, address, interaction,
 * disposition and survey) plus a DispatcherProvider, with no DAO or API client among its inputs.
 * The factory holds the six providers and the module, resolves every provider each time get runs,
 * and hands the values to RepositoryModule.provideResultsRepository. A null from that method is
 * rejected with an exception instead of being returned. Since each input is itself a repository,
 * one get may cascade into building several of them if their providers do not reuse instances.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.repositories.DispositionRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.repositories.ResultsRepository;
import com.galvanor.android.repositories.SurveyRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideResultsRepositoryFactory implements Factory<ResultsRepository> {
  /**
   * Supplies provideResultsRepository; it is held for the life of the factory and never replaced,
   * since the field is final.
   */
  private final RepositoryModule module;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<DispositionRepository> dispositionRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideResultsRepositoryFactory(RepositoryModule module,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Nothing is checked or resolved here, so wiring mistakes such as a null provider surface only
    // when get runs.
    this.module = module;
    this.personRepositoryProvider = personRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.dispositionRepositoryProvider = dispositionRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ResultsRepository get() {
    // Repositories are fetched left to right, person first and dispatcher last; an exception from
    // one leaves the rest unrequested and no results repository is created.
    return provideResultsRepository(module, personRepositoryProvider.get(), addressRepositoryProvider.get(), interactionRepositoryProvider.get(), dispositionRepositoryProvider.get(), surveyRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideResultsRepositoryFactory create(RepositoryModule module,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Takes the same parameters in the same order as the constructor, which it simply calls.
    return new RepositoryModule_ProvideResultsRepositoryFactory(module, personRepositoryProvider, addressRepositoryProvider, interactionRepositoryProvider, dispositionRepositoryProvider, surveyRepositoryProvider, dispatcherProvider);
  }

  public static ResultsRepository provideResultsRepository(RepositoryModule instance,
      PersonRepository personRepository, AddressRepository addressRepository,
      InteractionRepository interactionRepository, DispositionRepository dispositionRepository,
      SurveyRepository surveyRepository, DispatcherProvider dispatcherProvider) {
    // Static entry point that also works without providers; checkNotNullFromProvides returns a
    // non-null result or throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResultsRepository(personRepository, addressRepository, interactionRepository, dispositionRepository, surveyRepository, dispatcherProvider));
  }
}
