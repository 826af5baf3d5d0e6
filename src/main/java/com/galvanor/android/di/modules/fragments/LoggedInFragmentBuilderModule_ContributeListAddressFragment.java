/*
 * Contributes an injector for ListDetailFragment, binding its subcomponent's factory into the
 * class-keyed map used to inject fragments by their runtime class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.list.detail.ListDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeListAddressFragment {
    private LoggedInFragmentBuilderModule_ContributeListAddressFragment() {}

    /**
     * The ClassKey must match the subcomponent's target type, because the map lookup relies only
     * on the key.
     */
    @Binds
    @ClassKey(ListDetailFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListDetailFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link ListDetailFragment}
     */
    @Subcomponent
    public interface ListDetailFragmentSubcomponent extends AndroidInjector<ListDetailFragment> {
        /**
         * Its create method receives the fragment to be injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListDetailFragment> {}
    }
}
