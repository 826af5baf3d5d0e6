/*
 * Sets the abstractFactory field of an already constructed PersonInfoFragment to an
 * OrganizerViewModelFactory drawn from a stored Provider. The constructor and create only keep the
 * provider, and injectMembers asks it for a value on each call, so the fragment has to exist
 * before injection runs.
 */
package com.galvanor.android.views.survey.personinfo;

import com.galvanor.android.di.OrganizerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonInfoFragment_MembersInjector implements MembersInjector<PersonInfoFragment> {
  private final Provider<OrganizerViewModelFactory> abstractFactoryProvider;

  public PersonInfoFragment_MembersInjector(
      Provider<OrganizerViewModelFactory> abstractFactoryProvider) {
    this.abstractFactoryProvider = abstractFactoryProvider;
  }

  public static MembersInjector<PersonInfoFragment> create(
      Provider<OrganizerViewModelFactory> abstractFactoryProvider) {
    return new PersonInfoFragment_MembersInjector(abstractFactoryProvider);
  }

  @Override
  public void injectMembers(PersonInfoFragment instance) {
    // Calling get() per injection means each fragment receives whatever instance the provider
    // hands out at that moment.
    injectAbstractFactory(instance, abstractFactoryProvider.get());
  }

  public static void injectAbstractFactory(PersonInfoFragment instance,
      OrganizerViewModelFactory abstractFactory) {
    // The static setter lets a caller that already holds a factory assign it without any provider.
    instance.abstractFactory = abstractFactory;
  }
}
