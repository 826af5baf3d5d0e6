/*
 * Registers a PersonInfoFragment injector. A module-less subcomponent targets the fragment, and
 * its factory is bound into the class-keyed injector map.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.personinfo.PersonInfoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributePersonInfoFragment {
    /**
     * The constructor is private so this declaration holder cannot be instantiated.
     */
    private LoggedInFragmentBuilderModule_ContributePersonInfoFragment() {}

    @Binds
    @ClassKey(PersonInfoFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PersonInfoFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link PersonInfoFragment}
     */
    @Subcomponent
    public interface PersonInfoFragmentSubcomponent extends AndroidInjector<PersonInfoFragment> {
        /**
         * Given the fragment instance, create returns a subcomponent whose inject call fills that
         * fragment's injected members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PersonInfoFragment> { }
    }
}
