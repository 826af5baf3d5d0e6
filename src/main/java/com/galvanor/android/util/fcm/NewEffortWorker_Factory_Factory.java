/*
 * Builds the nested NewEffortWorker.Factory, whose only dependency is a CampaignRepository. get
 * takes the repository from the provider at call time and passes it to newInstance. create stores
 * the provider without reading it, so the repository is not requested until get is called.
 */
package com.galvanor.android.util.fcm;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewEffortWorker_Factory_Factory implements Factory<NewEffortWorker.Factory> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  public NewEffortWorker_Factory_Factory(Provider<CampaignRepository> campaignRepositoryProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  @Override
  public NewEffortWorker.Factory get() {
    return newInstance(campaignRepositoryProvider.get());
  }

  public static NewEffortWorker_Factory_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new NewEffortWorker_Factory_Factory(campaignRepositoryProvider);
  }

  public static NewEffortWorker.Factory newInstance(CampaignRepository campaignRepositoryImp) {
    return new NewEffortWorker.Factory(campaignRepositoryImp);
  }
}
