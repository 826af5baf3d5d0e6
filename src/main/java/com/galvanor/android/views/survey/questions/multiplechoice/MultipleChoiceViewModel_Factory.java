/*
 * Produces MultipleChoiceViewModel objects whose dependencies, a CampaignRepository and Resources,
 * come from two stored Providers. Each get call reads both providers afresh and passes the values
 * to newInstance, which constructs a new view model. Nothing is resolved while the factory is
 * built by its constructor or create, so dependency lookup is deferred until a view model is
 * requested.
 */
package com.galvanor.android.views.survey.questions.multiplechoice;

import android.content.res.Resources;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultipleChoiceViewModel_Factory implements Factory<MultipleChoiceViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public MultipleChoiceViewModel_Factory(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MultipleChoiceViewModel get() {
    // The two providers are read in constructor order, campaign repository before resources.
    return newInstance(campaignRepositoryProvider.get(), resourcesProvider.get());
  }

  public static MultipleChoiceViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new MultipleChoiceViewModel_Factory(campaignRepositoryProvider, resourcesProvider);
  }

  public static MultipleChoiceViewModel newInstance(CampaignRepository campaignRepository,
      Resources resources) {
    return new MultipleChoiceViewModel(campaignRepository, resources);
  }
}
