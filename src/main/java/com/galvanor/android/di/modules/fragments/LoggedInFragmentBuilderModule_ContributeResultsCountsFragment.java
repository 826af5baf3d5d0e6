/*
 * Adds ResultsCountsFragment's injector factory to the map keyed by fragment class, so injecting
 * such a fragment through dagger.android creates a ResultsCountsFragmentSubcomponent and fills the
 * fragment's members from it; the entry exists only in components that include this module.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.results.counts.ResultsCountsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeResultsCountsFragment {
    private LoggedInFragmentBuilderModule_ContributeResultsCountsFragment() {}

    @Binds
    @ClassKey(ResultsCountsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResultsCountsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ResultsCountsFragmentSubcomponent extends AndroidInjector<ResultsCountsFragment> {
        /**
         * The factory receives the fragment itself and binds it inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResultsCountsFragment> { }
    }
}
