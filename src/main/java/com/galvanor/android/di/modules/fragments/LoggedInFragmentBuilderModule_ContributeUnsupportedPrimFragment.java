/*
 * Enters UnsupportedQuestionFragment into dagger.android's class-keyed factory map, pointing at
 * the factory of UnsupportedQuestionFragmentSubcomponent, so an UnsupportedQuestionFragment passed
 * to AndroidSupportInjection.inject gets its members from that subcomponent.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute makes the subcomponent a child of whichever component includes this
 * module, which is what lets its factory be bound below.
 */
@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment {
    private LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment() {}

    @Binds
    @ClassKey(UnsupportedQuestionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnsupportedQuestionFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface UnsupportedQuestionFragmentSubcomponent extends AndroidInjector<UnsupportedQuestionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UnsupportedQuestionFragment> { }
    }
}
