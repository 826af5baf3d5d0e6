/*
 * Puts the factory of SignatureQuestionFragmentSubcomponent under SignatureQuestionFragment's
 * class key; the module's name differs from the fragment's, and only the ClassKey decides which
 * fragment it serves.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.questions.signature.SignatureQuestionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment {
    private LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment() {}

    @Binds
    @ClassKey(SignatureQuestionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignatureQuestionFragmentSubcomponent.Factory builder);

    /**
     * One subcomponent per injection: it is created for the fragment instance and used to inject
     * that instance.
     */
    @Subcomponent
    public interface SignatureQuestionFragmentSubcomponent extends AndroidInjector<SignatureQuestionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignatureQuestionFragment> { }
    }
}
