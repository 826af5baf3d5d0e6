/*
 * Assembles EffortRepositoryImp from eight inputs: an EffortDao, six other repository types (user,
 * person, survey, disposition, interaction and location) and a DispatcherProvider. Each input
 * arrives as a Provider stored in a final field, and nothing is resolved until get() runs. get()
 * and newInstance share the same argument order, and the constructor call exists in a single
 * place. A change to EffortRepositoryImp's parameters therefore needs matching edits to the
 * fields, the constructor, create, get and newInstance.
 */
package com.galvanor.android.repositories;

import com.galvanor.android.datastore.EffortDao;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EffortRepositoryImp_Factory implements Factory<EffortRepositoryImp> {
  private final Provider<EffortDao> effortDaoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<SurveyRepository> surveyRepositoryProvider;

  private final Provider<DispositionRepository> dispositionRepositoryProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Providers are stored without checks, so a null one is only noticed when get() dereferences it.
   */
  public EffortRepositoryImp_Factory(Provider<EffortDao> effortDaoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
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
  public EffortRepositoryImp get() {
    // Resolves all eight providers in the listed order, the DAO first and the dispatcher last,
    // then builds a new instance. Several dependencies are themselves repositories, so this single
    // call can also trigger their construction if their providers create objects on demand.
    return newInstance(effortDaoProvider.get(), userRepositoryProvider.get(), personRepositoryProvider.get(), surveyRepositoryProvider.get(), dispositionRepositoryProvider.get(), interactionRepositoryProvider.get(), locationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static EffortRepositoryImp_Factory create(Provider<EffortDao> effortDaoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<DispositionRepository> dispositionRepositoryProvider,
      Provider<InteractionRepository> interactionRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new EffortRepositoryImp_Factory(effortDaoProvider, userRepositoryProvider, personRepositoryProvider, surveyRepositoryProvider, dispositionRepositoryProvider, interactionRepositoryProvider, locationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Arguments are positional: passing a repository where a different repository type is expected
   * would not compile. The order here must still mirror EffortRepositoryImp's constructor exactly.
   */
  public static EffortRepositoryImp newInstance(EffortDao effortDao,
      UserRepository userRepository, PersonRepository personRepository,
      SurveyRepository surveyRepository, DispositionRepository dispositionRepository,
      InteractionRepository interactionRepository, LocationRepository locationRepository,
      DispatcherProvider dispatcherProvider) {
    return new EffortRepositoryImp(effortDao, userRepository, personRepository, surveyRepository, dispositionRepository, interactionRepository, locationRepository, dispatcherProvider);
  }
}
