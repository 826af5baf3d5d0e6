/*
 * Fills two fields of a LoginMethodSelection object: a DispatchingAndroidInjector for activities
 * and a view model factory. Each value is read from its own provider, kept since construction.
 * injectMembers sets them in a fixed order, the activity injector first and then viewModelFacotry.
 * It does this through two static setters, which can also be called on their own with ready
 * values.
 */
package com.galvanor.android.views.login;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginMethodSelection_MembersInjector implements MembersInjector<LoginMethodSelection> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFacotryProvider;

  public LoginMethodSelection_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFacotryProvider) {
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
    this.viewModelFacotryProvider = viewModelFacotryProvider;
  }

  public static MembersInjector<LoginMethodSelection> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFacotryProvider) {
    return new LoginMethodSelection_MembersInjector(dispatchingActivityInjectorProvider, viewModelFacotryProvider);
  }

  @Override
  public void injectMembers(LoginMethodSelection instance) {
    // Runs before the second injection, so if the first provider or assignment throws,
    // viewModelFacotry is left as it was.
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
    injectViewModelFacotry(instance, viewModelFacotryProvider.get());
  }

  public static void injectDispatchingActivityInjector(LoginMethodSelection instance,
      DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  /**
   * Overwrites any value already in the field. A null instance throws NullPointerException on the
   * assignment.
   */
  public static void injectViewModelFacotry(LoginMethodSelection instance,
      ViewModelProvider.Factory viewModelFacotry) {
    instance.viewModelFacotry = viewModelFacotry;
  }
}
