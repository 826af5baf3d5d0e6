/*
 * Adapts PersonInfoViewModel_Factory to the PersonInfoViewModel.Factory interface, so code holding
 * only a SavedStateHandle can obtain a view model. Its create forwards each handle to the
 * delegate's get.
 */
package com.galvanor.android.views.survey.personinfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PersonInfoViewModel_Factory_Impl implements PersonInfoViewModel.Factory {
  private final PersonInfoViewModel_Factory delegateFactory;

  PersonInfoViewModel_Factory_Impl(PersonInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PersonInfoViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<PersonInfoViewModel.Factory> create(
      PersonInfoViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every get on the returned Provider yields that
    // same adapter object.
    return InstanceFactory.create(new PersonInfoViewModel_Factory_Impl(delegateFactory));
  }
}
