/*
 * Declares a subcomponent for LogoutFragment and contributes its factory to the class-keyed
 * injector map, so the fragment can be injected by its runtime class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.logout.LogoutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeLogoutFragment {
    /**
     * Never instantiated; the class exists only for its declarations.
     */
    private LoggedInFragmentBuilderModule_ContributeLogoutFragment() {}

    @Binds
    @ClassKey(LogoutFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LogoutFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link LogoutFragment}
     */
    @Subcomponent
    public interface LogoutFragmentSubcomponent extends AndroidInjector<LogoutFragment> {
        /**
         * The map entry hands out this factory, and create binds it to one fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LogoutFragment> { }
    }
}
