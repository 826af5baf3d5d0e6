/*
 * Lets EffortListFragment receive injected members by declaring its subcomponent and adding that
 * subcomponent's factory to the map of injector factories keyed by class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.efforts.EffortListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeEffortListFragment {
    /**
     * The private constructor keeps this declaration holder from being instantiated.
     */
    private LoggedInFragmentBuilderModule_ContributeEffortListFragment() {}

    @Binds
    @ClassKey(EffortListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EffortListFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link EffortListFragment}
     */
    @Subcomponent
    public interface EffortListFragmentSubcomponent extends AndroidInjector<EffortListFragment> {
        /**
         * Reached through the map entry; a new subcomponent is created for each fragment instance
         * that is injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EffortListFragment> { }
    }
}
