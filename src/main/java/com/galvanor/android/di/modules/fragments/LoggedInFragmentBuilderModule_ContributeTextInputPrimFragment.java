/*
 * Supplies the injector for TextInputQuestionFragment: the @Binds method enters the factory of
 * TextInputQuestionFragmentSubcomponent into the map under that class, and a subcomponent created
 * for a fragment instance injects it.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment {
    /**
     * Private because the module is never constructed; only the abstract method and the listed
     * subcomponent take part.
     */
    private LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment() {}

    @Binds
    @ClassKey(TextInputQuestionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TextInputQuestionFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TextInputQuestionFragmentSubcomponent extends AndroidInjector<TextInputQuestionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TextInputQuestionFragment> { }
    }
}
