/*
 * Creates MessageQuestionViewModel instances from a CampaignRepository and Android Resources, each
 * obtained from its own Provider. get reads both providers on every call and hands the values to
 * newInstance, the one place the constructor is invoked. The constructor and create only store the
 * providers, so nothing is built until get runs, and each get returns a new view model.
 */
package com.galvanor.android.views.survey.questions.message;

import android.content.res.Resources;

import com.galvanor.android.repositories.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageQuestionViewModel_Factory implements Factory<MessageQuestionViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public MessageQuestionViewModel_Factory(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MessageQuestionViewModel get() {
    // The campaign repository is fetched first, then resources, in the order the view model
    // constructor expects.
    return newInstance(campaignRepositoryProvider.get(), resourcesProvider.get());
  }

  public static MessageQuestionViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new MessageQuestionViewModel_Factory(campaignRepositoryProvider, resourcesProvider);
  }

  public static MessageQuestionViewModel newInstance(CampaignRepository campaignRepository,
      Resources resources) {
    return new MessageQuestionViewModel(campaignRepository, resources);
  }
}
