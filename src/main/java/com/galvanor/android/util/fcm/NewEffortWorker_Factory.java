/*
 * Creates NewEffortWorker instances from a Context, WorkerParameters and a CampaignRepository,
 * each held in its own provider. get reads all three providers on every call and forwards the
 * values in constructor order through newInstance, so the static and instance paths build the
 * worker the same way. create only wraps the providers, and nothing is resolved until get runs.
 */
package com.galvanor.android.util.fcm;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewEffortWorker_Factory implements Factory<NewEffortWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParametersProvider;

  private final Provider<CampaignRepository> campaignRepositoryProvider;

  public NewEffortWorker_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<CampaignRepository> campaignRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.workerParametersProvider = workerParametersProvider;
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  // The providers are read here rather than in the constructor, so two calls can produce workers
  // with different inputs if the providers return different values.
  @Override
  public NewEffortWorker get() {
    return newInstance(contextProvider.get(), workerParametersProvider.get(), campaignRepositoryProvider.get());
  }

  public static NewEffortWorker_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParametersProvider,
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new NewEffortWorker_Factory(contextProvider, workerParametersProvider, campaignRepositoryProvider);
  }

  public static NewEffortWorker newInstance(Context context, WorkerParameters workerParams,
      CampaignRepository campaignRepositoryImp) {
    return new NewEffortWorker(context, workerParams, campaignRepositoryImp);
  }
}
