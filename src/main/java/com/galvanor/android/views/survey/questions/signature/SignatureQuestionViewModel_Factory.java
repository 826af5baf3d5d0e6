/*
 * Constructs SignatureQuestionViewModel instances, taking a CampaignRepository and Resources from
 * two Providers kept as fields. On every get both providers are read and their values are handed
 * to newInstance, the single spot where the view model constructor is called. create and the
 * constructor perform no lookups, so dependency resolution happens only when a view model is
 * requested, and each request produces a new object.
 */
package com.galvanor.android.views.survey.questions.signature;

import android.content.res.Resources;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureQuestionViewModel_Factory implements Factory<SignatureQuestionViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public SignatureQuestionViewModel_Factory(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SignatureQuestionViewModel get() {
    // Campaign repository first, resources second, matching the order of the constructor
    // parameters.
    return newInstance(campaignRepositoryProvider.get(), resourcesProvider.get());
  }

  public static SignatureQuestionViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new SignatureQuestionViewModel_Factory(campaignRepositoryProvider, resourcesProvider);
  }

  public static SignatureQuestionViewModel newInstance(CampaignRepository campaignRepository,
      Resources resources) {
    return new SignatureQuestionViewModel(campaignRepository, resources);
  }
}
