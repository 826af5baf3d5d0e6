/*
 * Registers a ListFilterFragment injector. A module-less subcomponent targets the fragment, and
 * its factory joins the multibound map under ListFilterFragment.class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.filter.ListFilterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeListFilterFragment {
    private LoggedInFragmentBuilderModule_ContributeListFilterFragment() {}

    /**
     * Another binding with the same ClassKey anywhere in the same graph would be rejected as a
     * duplicate map key.
     */
    @Binds
    @ClassKey(ListFilterFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListFilterFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link ListFilterFragment}
     */
    @Subcomponent
    public interface ListFilterFragmentSubcomponent extends AndroidInjector<ListFilterFragment> {
        /**
         * Each create call builds a fresh subcomponent bound to one fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListFilterFragment> {}
    }
}
