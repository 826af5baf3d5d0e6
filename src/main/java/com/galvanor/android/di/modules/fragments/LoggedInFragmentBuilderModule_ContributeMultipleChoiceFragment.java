/*
 * Makes MultipleChoiceFragment injectable by declaring its own subcomponent and adding that
 * subcomponent's factory to the multibound map keyed by class. A lookup by the fragment's runtime
 * class finds it there.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment {
    private LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment() {}

    /**
     * A duplicate ClassKey for this fragment elsewhere in the graph would stop the graph from
     * building.
     */
    @Binds
    @ClassKey(MultipleChoiceFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MultipleChoiceFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link MultipleChoiceFragment}
     */
    @Subcomponent
    public interface MultipleChoiceFragmentSubcomponent extends AndroidInjector<MultipleChoiceFragment> {
        /**
         * create builds the subcomponent for one fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MultipleChoiceFragment> { }
    }
}
