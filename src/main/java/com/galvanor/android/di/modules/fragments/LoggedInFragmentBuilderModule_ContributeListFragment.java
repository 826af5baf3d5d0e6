/*
 * Makes ListFragment injectable by pairing a dedicated subcomponent with a class-keyed map entry
 * for its factory.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.list.ListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeListFragment {
    private LoggedInFragmentBuilderModule_ContributeListFragment() {}

    /**
     * The abstract method is never called; it only tells Dagger to expose the subcomponent factory
     * under this key.
     */
    @Binds
    @ClassKey(ListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link ListFragment}
     */
    @Subcomponent
    public interface ListFragmentSubcomponent extends AndroidInjector<ListFragment> {
        /**
         * The factory receives the ListFragment instance to inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ListFragment> { }
    }
}
