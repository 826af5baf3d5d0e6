/*
 * Injects an OrganizerViewModelFactory into a SurveyFragment's abstractFactory field.
 * injectMembers pulls a value from the stored provider each time it runs. The static
 * injectAbstractFactory only performs the assignment, for a caller that already has the factory.
 */
package com.galvanor.android.views.survey;

import com.galvanor.android.di.OrganizerViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyFragment_MembersInjector implements MembersInjector<SurveyFragment> {
  private final Provider<OrganizerViewModelFactory> abstractFactoryProvider;

  public SurveyFragment_MembersInjector(
      Provider<OrganizerViewModelFactory> abstractFactoryProvider) {
    this.abstractFactoryProvider = abstractFactoryProvider;
  }

  public static MembersInjector<SurveyFragment> create(
      Provider<OrganizerViewModelFactory> abstractFactoryProvider) {
    return new SurveyFragment_MembersInjector(abstractFactoryProvider);
  }

  @Override
  public void injectMembers(SurveyFragment instance) {
    injectAbstractFactory(instance, abstractFactoryProvider.get());
  }

  public static void injectAbstractFactory(SurveyFragment instance,
      OrganizerViewModelFactory abstractFactory) {
    // Direct field access, so abstractFactory must be reachable from this package and not private.
    instance.abstractFactory = abstractFactory;
  }
}
