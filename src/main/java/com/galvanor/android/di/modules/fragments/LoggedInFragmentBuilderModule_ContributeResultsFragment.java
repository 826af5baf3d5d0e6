/*
 * Registers ResultsFragment with dagger.android: the @Binds entry puts the subcomponent's factory
 * into the class-keyed factory map, and each ResultsFragment injected through that map gets a
 * fresh ResultsFragmentSubcomponent.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.results.ResultsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeResultsFragment {
    private LoggedInFragmentBuilderModule_ContributeResultsFragment() {}

    /**
     * A second entry for ResultsFragment in the same component fails the build as a duplicate map
     * key.
     */
    @Binds
    @ClassKey(ResultsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResultsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ResultsFragmentSubcomponent extends AndroidInjector<ResultsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResultsFragment> { }
    }
}
