/*
 * Adapts SurveyViewModel_Factory to the SurveyViewModel.Factory interface by forwarding each
 * create call's SavedStateHandle to the delegate's get.
 */
package com.galvanor.android.views.survey;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SurveyViewModel_Factory_Impl implements SurveyViewModel.Factory {
  private final SurveyViewModel_Factory delegateFactory;

  SurveyViewModel_Factory_Impl(SurveyViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SurveyViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SurveyViewModel.Factory> create(SurveyViewModel_Factory delegateFactory) {
    // InstanceFactory wraps a single adapter, so the returned provider gives back that same object
    // every time.
    return InstanceFactory.create(new SurveyViewModel_Factory_Impl(delegateFactory));
  }
}
