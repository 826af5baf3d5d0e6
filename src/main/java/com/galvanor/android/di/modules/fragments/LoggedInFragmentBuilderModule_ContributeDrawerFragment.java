/*
 * Registers the injector for NavigationFragment. The nested subcomponent targets that fragment,
 * and its factory is placed in the multibound map under NavigationFragment.class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.NavigationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeDrawerFragment {
    private LoggedInFragmentBuilderModule_ContributeDrawerFragment() {}

    @Binds
    @ClassKey(NavigationFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NavigationFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link NavigationFragment}
     */
    @Subcomponent
    public interface NavigationFragmentSubcomponent extends AndroidInjector<NavigationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NavigationFragment> { }
    }
}
