/*
 * Adds LoadingFragment to the injectable types by binding its subcomponent factory into the
 * class-keyed AndroidInjector map.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.loading.LoadingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeLoadingFragment {
    private LoggedInFragmentBuilderModule_ContributeLoadingFragment() {}

    @Binds
    @ClassKey(LoadingFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoadingFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link LoadingFragment}
     */
    @Subcomponent
    public interface LoadingFragmentSubcomponent extends AndroidInjector<LoadingFragment> {
        /**
         * One subcomponent is built for each injected fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoadingFragment> { }
    }
}
