/*
 * Produces PartnerUpdateWorker objects with a Context, WorkerParameters and a PersonRepository.
 * The constructor stores the three providers, and they are read only inside get. get passes their
 * values by position to newInstance and from there to the worker constructor. Callers that already
 * hold all three values can call newInstance directly without going through the providers.
 */
package com.galvanor.android.util.fcm;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvanor.android.repositories.PersonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerUpdateWorker_Factory implements Factory<PartnerUpdateWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParametersProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  public PartnerUpdateWorker_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<PersonRepository> personRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.workerParametersProvider = workerParametersProvider;
    this.personRepositoryProvider = personRepositoryProvider;
  }

  // The argument order must match newInstance, which must match the PartnerUpdateWorker
  // constructor: context, then parameters, then repository.
  @Override
  public PartnerUpdateWorker get() {
    return newInstance(contextProvider.get(), workerParametersProvider.get(), personRepositoryProvider.get());
  }

  public static PartnerUpdateWorker_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<PersonRepository> personRepositoryProvider) {
    return new PartnerUpdateWorker_Factory(contextProvider, workerParametersProvider, personRepositoryProvider);
  }

  public static PartnerUpdateWorker newInstance(Context context, WorkerParameters workerParams,
      PersonRepository personRepositoryImp) {
    return new PartnerUpdateWorker(context, workerParams, personRepositoryImp);
  }
}
