/*
 * Makes AppInfoFragment injectable by declaring a subcomponent for it and binding that
 * subcomponent's factory into the map keyed by class. An injector is picked from that map by the
 * fragment's runtime class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.appinfo.AppInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeAppInfoFragment {
    private LoggedInFragmentBuilderModule_ContributeAppInfoFragment() {}

    /**
     * The entry is keyed by AppInfoFragment.class, so only that exact class matches; a subclass
     * would need its own entry.
     */
    @Binds
    @ClassKey(AppInfoFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppInfoFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link AppInfoFragment}
     */
    @Subcomponent
    public interface AppInfoFragmentSubcomponent extends AndroidInjector<AppInfoFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AppInfoFragment> { }
    }
}
