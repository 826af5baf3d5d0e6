/*
 * Makes SignatureModalFragment injectable: each injection builds a
 * SignatureModalFragmentSubcomponent through the factory this module puts under the fragment's
 * class key, then fills the fragment's members from it.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.questions.signature.SignatureModalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeSignatureModalFragment {
    private LoggedInFragmentBuilderModule_ContributeSignatureModalFragment() {}

    @Binds
    @ClassKey(SignatureModalFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignatureModalFragmentSubcomponent.Factory builder);

    /**
     * With no modules of its own, the subcomponent can only inject what the including component
     * already knows how to provide.
     */
    @Subcomponent
    public interface SignatureModalFragmentSubcomponent extends AndroidInjector<SignatureModalFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignatureModalFragment> { }
    }
}
