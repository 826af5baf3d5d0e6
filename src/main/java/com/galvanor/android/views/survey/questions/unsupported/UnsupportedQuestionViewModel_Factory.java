/*
 * Builds UnsupportedQuestionViewModel objects for Dagger from a CampaignRepository and Resources,
 * each held behind its own Provider. get resolves both providers and hands the values to
 * newInstance, which calls the view model constructor; create is a static way to build the factory
 * itself.
 */
package com.galvanor.android.views.survey.questions.unsupported;

import android.content.res.Resources;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsupportedQuestionViewModel_Factory implements Factory<UnsupportedQuestionViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public UnsupportedQuestionViewModel_Factory(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public UnsupportedQuestionViewModel get() {
    // Every call builds a new view model, reading the repository provider before the resources
    // provider.
    return newInstance(campaignRepositoryProvider.get(), resourcesProvider.get());
  }

  public static UnsupportedQuestionViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new UnsupportedQuestionViewModel_Factory(campaignRepositoryProvider, resourcesProvider);
  }

  public static UnsupportedQuestionViewModel newInstance(CampaignRepository campaignRepository,
      Resources resources) {
    // Lets callers that already hold both values build the view model without going through any
    // providers.
    return new UnsupportedQuestionViewModel(campaignRepository, resources);
  }
}
