/*
 * Registers LoginCampaignCodeFragment for injection: under its class key sits the factory of
 * LoginCampaignCodeFragmentSubcomponent, which is created with the fragment instance and then
 * injects that fragment's members.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.login.LoginCampaignCodeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent.class)
public abstract class LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment {
    private LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment() {}

    /**
     * Binds rather than provides: the subcomponent's factory itself becomes the map value, with no
     * method body to wrap it.
     */
    @Binds
    @ClassKey(LoginCampaignCodeFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginCampaignCodeFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface LoginCampaignCodeFragmentSubcomponent extends AndroidInjector<LoginCampaignCodeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginCampaignCodeFragment> { }
    }
}
