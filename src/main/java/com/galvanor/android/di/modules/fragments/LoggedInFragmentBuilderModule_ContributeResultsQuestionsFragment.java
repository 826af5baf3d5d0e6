/*
 * Maps ResultsQuestionsFragment's class to the factory of ResultsQuestionsFragmentSubcomponent in
 * the injector map; dagger.android looks injectors up by the fragment's exact class, so a subclass
 * would not match this entry.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.results.questions.ResultsQuestionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment {
    private LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment() {}

    /**
     * The parameter is bound as AndroidInjector.Factory<?>, the value type of the map, which is
     * why the wildcard is needed.
     */
    @Binds
    @ClassKey(ResultsQuestionsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResultsQuestionsFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ResultsQuestionsFragmentSubcomponent extends AndroidInjector<ResultsQuestionsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResultsQuestionsFragment> { }
    }
}
