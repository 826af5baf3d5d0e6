/*
 * Registers SurveyFragment in the injector factory map by class; dagger.android then creates a
 * SurveyFragmentSubcomponent for each SurveyFragment it injects, with that instance bound inside
 * it.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.SurveyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeSurveyFragment {
    private LoggedInFragmentBuilderModule_ContributeSurveyFragment() {}

    @Binds
    @ClassKey(SurveyFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SurveyFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SurveyFragmentSubcomponent extends AndroidInjector<SurveyFragment> {
        /**
         * The factory's create takes the SurveyFragment, and the injector it returns fills that
         * fragment's members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SurveyFragment> { }
    }
}
