/*
 * Builds a PersonInfoViewModel from two repositories plus a SavedStateHandle that the caller
 * supplies at request time. The repositories come from stored Providers that are read on each get
 * call, and the handle is passed straight through. Because get needs that extra argument, this
 * class does not implement a no-argument factory interface and is reached through an adapter.
 */
package com.galvanor.android.views.survey.personinfo;

import androidx.lifecycle.SavedStateHandle;

import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.PersonRepository;

import javax.inject.Provider;

public final class PersonInfoViewModel_Factory {
  private final Provider<EffortRepository> effortRepositoryProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  public PersonInfoViewModel_Factory(Provider<EffortRepository> effortRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider) {
    this.effortRepositoryProvider = effortRepositoryProvider;
    this.personRepositoryProvider = personRepositoryProvider;
  }

  public PersonInfoViewModel get(SavedStateHandle savedStateHandle) {
    // The effort repository is fetched before the person repository to match the constructor's
    // parameter order. The handle is never stored, so each call may use a different one and yields
    // a new view model.
    return newInstance(effortRepositoryProvider.get(), personRepositoryProvider.get(), savedStateHandle);
  }

  public static PersonInfoViewModel_Factory create(
      Provider<EffortRepository> effortRepositoryProvider,
      Provider<PersonRepository> personRepositoryProvider) {
    return new PersonInfoViewModel_Factory(effortRepositoryProvider, personRepositoryProvider);
  }

  public static PersonInfoViewModel newInstance(EffortRepository effortRepository,
      PersonRepository personRepository, SavedStateHandle savedStateHandle) {
    return new PersonInfoViewModel(effortRepository, personRepository, savedStateHandle);
  }
}
