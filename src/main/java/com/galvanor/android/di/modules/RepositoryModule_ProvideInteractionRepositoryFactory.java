/*
 * Supplies InteractionRepository instances by resolving an InteractionDao, an AnswerDao, an
 * InteractionApi, a PersonRepository and a DispatcherProvider from stored providers and passing
 * them to RepositoryModule.provideInteractionRepository. The providers are only held until get is
 * called. Every get resolves all five afresh before delegating, then rejects a null result.
 */
package com.galvanor.android.di.modules;

import com.galvanor.android.api.InteractionApi;
import com.galvanor.android.datastore.AnswerDao;
import com.galvanor.android.datastore.InteractionDao;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideInteractionRepositoryFactory implements Factory<InteractionRepository> {
  /**
   * The module instance that every get call delegates to; it is fixed at construction because the
   * field is final.
   */
  private final RepositoryModule module;

  private final Provider<InteractionDao> interactionDaoProvider;

  private final Provider<AnswerDao> answerDaoProvider;

  private final Provider<InteractionApi> interactionApiProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public RepositoryModule_ProvideInteractionRepositoryFactory(RepositoryModule module,
      Provider<InteractionDao> interactionDaoProvider, Provider<AnswerDao> answerDaoProvider,
      Provider<InteractionApi> interactionApiProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Assignment only, with no null checks; a null provider shows up as a NullPointerException
    // when get first calls it.
    this.module = module;
    this.interactionDaoProvider = interactionDaoProvider;
    this.answerDaoProvider = answerDaoProvider;
    this.interactionApiProvider = interactionApiProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public InteractionRepository get() {
    // Dependencies are fetched in argument order, from the interaction DAO through to the
    // dispatcher, and a throw from any provider stops the later ones from being asked.
    return provideInteractionRepository(module, interactionDaoProvider.get(), answerDaoProvider.get(), interactionApiProvider.get(), personRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static RepositoryModule_ProvideInteractionRepositoryFactory create(
      RepositoryModule module, Provider<InteractionDao> interactionDaoProvider,
      Provider<AnswerDao> answerDaoProvider, Provider<InteractionApi> interactionApiProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new RepositoryModule_ProvideInteractionRepositoryFactory(module, interactionDaoProvider, answerDaoProvider, interactionApiProvider, personRepositoryProvider, dispatcherProvider);
  }

  public static InteractionRepository provideInteractionRepository(RepositoryModule instance,
      InteractionDao interactionDao, AnswerDao answerDao, InteractionApi interactionApi,
      PersonRepository personRepository, DispatcherProvider dispatcherProvider) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException, so callers of this static method, get included, never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideInteractionRepository(interactionDao, answerDao, interactionApi, personRepository, dispatcherProvider));
  }
}
