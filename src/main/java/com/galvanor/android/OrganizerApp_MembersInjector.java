/*
 * Fills the two injectable fields of an OrganizerApp: the activity injector and the worker
 * factory. create wraps the two providers in a new injector. injectMembers calls get on each
 * provider once per call and hands each result to a static setter. The setters write straight to
 * the instance's fields and can also be called on their own, one field at a time.
 */
package com.galvanor.android;

import android.app.Activity;

import com.galvanor.android.di.modules.OrganizerWorkerFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrganizerApp_MembersInjector implements MembersInjector<OrganizerApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  private final Provider<OrganizerWorkerFactory> workerFactoryProvider;

  public OrganizerApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<OrganizerWorkerFactory> workerFactoryProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<OrganizerApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<OrganizerWorkerFactory> workerFactoryProvider) {
    return new OrganizerApp_MembersInjector(dispatchingAndroidInjectorProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(OrganizerApp instance) {
    // Providers are asked again on every injectMembers call, so whether two apps share one object
    // depends on the provider behind each field.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      OrganizerApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectWorkerFactory(OrganizerApp instance,
      OrganizerWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
