/*
 * Lets ResultsInteractionsFragment be injected: its class maps to the factory of
 * ResultsInteractionsFragmentSubcomponent, and that subcomponent, declared here with no modules,
 * sees the bindings of whichever component includes this module.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.results.interactions.ResultsInteractionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment {
    /**
     * Never instantiated; the class only holds the abstract binding and the nested subcomponent.
     */
    private LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment() {}

    @Binds
    @ClassKey(ResultsInteractionsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResultsInteractionsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ResultsInteractionsFragmentSubcomponent extends AndroidInjector<ResultsInteractionsFragment> {
        /**
         * create takes the fragment instance, which the subcomponent can then provide.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResultsInteractionsFragment> { }
    }
}
