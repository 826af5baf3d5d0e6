/*
 * Binds a DispositionFragment injector into the class-keyed AndroidInjector map through a
 * subcomponent that adds no module bindings of its own.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.disposition.DispositionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeDispositionFragment {
    private LoggedInFragmentBuilderModule_ContributeDispositionFragment() {}

    @Binds
    @ClassKey(DispositionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DispositionFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link DispositionFragment}
     */
    @Subcomponent
    public interface DispositionFragmentSubcomponent extends AndroidInjector<DispositionFragment> {
        /**
         * The factory takes the fragment instance and returns a subcomponent whose inject call
         * fills that fragment's injected members.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DispositionFragment> { }
    }
}
