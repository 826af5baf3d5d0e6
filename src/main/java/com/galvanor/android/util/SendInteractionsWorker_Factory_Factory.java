/*
 * Supplies the nested SendInteractionsWorker.Factory type, which needs only an
 * InteractionRepository and takes no Context or WorkerParameters. get reads the repository
 * provider on each call and passes the value to the Factory constructor. create and newInstance
 * build it from a provider or from a repository already in hand.
 */
package com.galvanor.android.util;

import com.galvanor.android.repositories.InteractionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendInteractionsWorker_Factory_Factory implements Factory<SendInteractionsWorker.Factory> {
  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public SendInteractionsWorker_Factory_Factory(
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  @Override
  public SendInteractionsWorker.Factory get() {
    return newInstance(interactionRepositoryProvider.get());
  }

  public static SendInteractionsWorker_Factory_Factory create(
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new SendInteractionsWorker_Factory_Factory(interactionRepositoryProvider);
  }

  public static SendInteractionsWorker.Factory newInstance(
      InteractionRepository interactionRepositoryImp) {
    return new SendInteractionsWorker.Factory(interactionRepositoryImp);
  }
}
