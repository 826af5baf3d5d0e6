/*
 * Fills the dispatchingAndroidInjector field of a LoginCampaignCode object with a
 * DispatchingAndroidInjector for fragments, read from a provider kept since construction.
 * injectMembers fetches the value and hands it to the static setter, which can also be called
 * directly with a value.
 */
package com.galvanor.android.views.login;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoginCampaignCode_MembersInjector implements MembersInjector<LoginCampaignCode> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LoginCampaignCode_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LoginCampaignCode> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LoginCampaignCode_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(LoginCampaignCode instance) {
    // Asks the provider anew on each call. A null instance gets past the provider call but throws
    // NullPointerException in the setter.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(LoginCampaignCode instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
