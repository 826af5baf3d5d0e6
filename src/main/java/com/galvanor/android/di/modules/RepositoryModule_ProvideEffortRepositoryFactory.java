/*
 * Builds an EffortRepository on request by pulling one value from each of eight injected providers
 * and handing them, with the stored RepositoryModule, to that module's provideEffortRepository
 * method. The constructor and create only store the providers, so no dependency is resolved until
 * get runs. Each get call resolves all eight again in parameter order, and whether they come back
 * as new or shared objects is up to the providers passed in. The result is checked for null before
 * it is returned, so a module method that returns null fails here rather than at the injection
 * site.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.datastore.EffortDao;
import com.galvanor.android.repositories.DispositionRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.LocationRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.repositories.SurveyRepository;
import com.galvanor.android.repositories.UserRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEffortRepositoryFactory implements Factory<EffortRepository> {
  /**
   * Module whose provideEffortRepository does the construction; get never builds the repository
   * itself but delegates to it.
   */
  private final RepositoryModule module;

  private final Provider<EffortDao> effortDaoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DispositionRepository> dispositionRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideEffortRepositoryFactory(RepositoryModule module,
      Provider<EffortDao> effortDaoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Only stores references: no provider is called and nothing is null-checked here, so a null
    // provider surfaces as a NullPointerException at the first get call.
    this.module = module;
    this.effortDaoProvider = effortDaoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.dispositionRepositoryProvider = dispositionRepositoryProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EffortRepository get() {
    // Arguments are evaluated left to right, so the DAO is resolved first and the dispatcher last;
    // if one provider throws, the ones after it are not called and no repository is built.
    return provideEffortRepository(module, effortDaoProvider.get(), userRepositoryProvider.get(), personRepositoryProvider.get(), surveyRepositoryProvider.get(), dispositionRepositoryProvider.get(), interactionRepositoryProvider.get(), locationRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameters in the same order; it adds no
   * checks or caching.
   */
  public static RepositoryModule_ProvideEffortRepositoryFactory create(RepositoryModule module,
      Provider<EffortDao> effortDaoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideEffortRepositoryFactory(module, effortDaoProvider, userRepositoryProvider, personRepositoryProvider, surveyRepositoryProvider, dispositionRepositoryProvider, interactionRepositoryProvider, locationRepositoryProvider, dispatcherProvider);
  }

  public static EffortRepository provideEffortRepository(RepositoryModule instance,
      EffortDao effortDao, UserRepository userRepository, PersonRepository personRepository,
      SurveyRepository surveyRepository, DispositionRepository dispRepository,
      InteractionRepository interactionRepository, LocationRepository locationRepository,
      DispatcherProvider dispatcherProvider) {
    // Used by get and by callers that already hold resolved instances; checkNotNullFromProvides
    // throws a NullPointerException if the module returns null, and otherwise returns the same
    // object unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideEffortRepository(effortDao, userRepository, personRepository, surveyRepository, dispRepository, interactionRepository, locationRepository, dispatcherProvider));
  }
}
