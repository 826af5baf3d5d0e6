/*
 * Builds TextInputQuestionViewModel objects from a CampaignRepository and Resources, each held
 * behind a Provider field. get reads both providers on every invocation and forwards their values
 * to newInstance, which calls the view model constructor, so every request yields a new view
 * model. Creating the factory through create or its constructor resolves nothing, and lookups wait
 * until get is called.
 */
package com.galvanor.android.views.survey.questions.textinput;

import android.content.res.Resources;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TextInputQuestionViewModel_Factory implements Factory<TextInputQuestionViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public TextInputQuestionViewModel_Factory(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TextInputQuestionViewModel get() {
    // The providers are read in the constructor's parameter order, the campaign repository before
    // resources.
    return newInstance(campaignRepositoryProvider.get(), resourcesProvider.get());
  }

  public static TextInputQuestionViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new TextInputQuestionViewModel_Factory(campaignRepositoryProvider, resourcesProvider);
  }

  public static TextInputQuestionViewModel newInstance(CampaignRepository campaignRepository,
      Resources resources) {
    return new TextInputQuestionViewModel(campaignRepository, resources);
  }
}
