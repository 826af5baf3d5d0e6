/*
 * Registers the injector for ListDetailDispositionFragment. It declares a subcomponent that
 * installs no modules and places that subcomponent's factory in the class-keyed injector map.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeListSubAddressFragment {
    private LoggedInFragmentBuilderModule_ContributeListSubAddressFragment() {}

    /**
     * The entry is keyed by ListDetailDispositionFragment.class; the lookup matches the fragment's
     * exact runtime class, not its superclasses.
     */
    @Binds
    @ClassKey(ListDetailDispositionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListDetailDispositionFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link ListDetailDispositionFragment}
     */
    @Subcomponent
    public interface ListDetailDispositionFragmentSubcomponent extends AndroidInjector<ListDetailDispositionFragment> {
        /**
         * create takes the fragment to be injected and returns its subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListDetailDispositionFragment> { }
    }
}
