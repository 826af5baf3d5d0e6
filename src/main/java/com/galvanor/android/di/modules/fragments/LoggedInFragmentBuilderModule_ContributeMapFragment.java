/*
 * Registers a MapFragment injector by binding a dedicated subcomponent's factory into the
 * class-keyed map of injector factories.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.map.MapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeMapFragment {
    private LoggedInFragmentBuilderModule_ContributeMapFragment() {}

    /**
     * Without this entry MapFragment has no factory, so injecting it fails at runtime because no
     * key matches.
     */
    @Binds
    @ClassKey(MapFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MapFragmentSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link MapFragment}
     */
    @Subcomponent
    public interface MapFragmentSubcomponent extends AndroidInjector<MapFragment> {
        /**
         * create receives the MapFragment being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MapFragment> { }
    }
}
