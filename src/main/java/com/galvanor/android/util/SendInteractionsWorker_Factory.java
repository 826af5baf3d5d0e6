/*
 * Creates SendInteractionsWorker instances from three providers: a Context, the WorkManager
 * WorkerParameters and an InteractionRepository. Each get call asks every provider for a value and
 * passes the three values to the worker constructor in that order. create wraps the providers into
 * a factory, and newInstance builds a worker from values the caller already holds.
 */
package com.galvanor.android.util;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvanor.android.repositories.InteractionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendInteractionsWorker_Factory implements Factory<SendInteractionsWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParametersProvider;

  private final Provider<InteractionRepository> interactionRepositoryProvider;

  public SendInteractionsWorker_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.workerParametersProvider = workerParametersProvider;
    this.interactionRepositoryProvider = interactionRepositoryProvider;
  }

  // Every call asks each provider again, so the worker gets whatever the providers return at that
  // moment, not values fixed when the factory was built.
  @Override
  public SendInteractionsWorker get() {
    return newInstance(contextProvider.get(), workerParametersProvider.get(), interactionRepositoryProvider.get());
  }

  public static SendInteractionsWorker_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<InteractionRepository> interactionRepositoryProvider) {
    return new SendInteractionsWorker_Factory(contextProvider, workerParametersProvider, interactionRepositoryProvider);
  }

  public static SendInteractionsWorker newInstance(Context context,
      WorkerParameters workerParams, InteractionRepository interactionRepositoryImp) {
    return new SendInteractionsWorker(context, workerParams, interactionRepositoryImp);
  }
}
