/*
 * Registers an injector for LoginCampaignCode by binding its subcomponent factory into the
 * class-keyed AndroidInjector map. The subcomponent installs
 * LoginCampaignCodeFragmentBuildersModule, so every binding that module contributes lives in this
 * per-activity subcomponent rather than in the parent.
 */
package com.galvanor.android.di.modules.activities;

import com.galvanor.android.di.modules.fragments.LoginCampaignCodeFragmentBuildersModule;
import com.galvanor.android.views.login.LoginCampaignCode;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger code used to inject dependencies into {@link LoginCampaignCode}, note that
 * {@link LoginCampaignCodeFragmentBuildersModule} is used to setup the subcomponent for the fragments.
 */
@dagger.Module(subcomponents = LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent.class)
public abstract class LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector {
    /**
     * The private constructor keeps this class as a holder for declarations only; it is never
     * instantiated.
     */
    private LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector() {}

    @Binds
    @ClassKey(LoginCampaignCode.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginCampaignCodeSubcomponent.Factory builder);

    @Subcomponent(modules = LoginCampaignCodeFragmentBuildersModule.class)
    public interface LoginCampaignCodeSubcomponent extends AndroidInjector<LoginCampaignCode> {
        /**
         * Calling create with the activity instance builds the subcomponent that then injects that
         * activity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginCampaignCode> { }
    }
}
