package com.galvanor.android.di.modules.activities;

import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule;
import com.galvanor.android.views.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger code used to inject dependencies into {@link MainActivity}, note that
 * {@link LoggedInFragmentBuilderModule} is used to setup the subcomponent for the fragments.
 */
@dagger.Module(subcomponents = LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent.class)
public abstract class LoggedInActivityModule_ContributeLoggedInActivity {
    /**
     * Private constructor: Dagger reads only the annotations and abstract method, and the class is
     * never created.
     */
    private LoggedInActivityModule_ContributeLoggedInActivity() {}

    /**
     * Installs LoggedInFragmentBuilderModule, so fragments inside MainActivity are injected as
     * children of this subcomponent.
     */
    @Subcomponent(modules = LoggedInFragmentBuilderModule.class)
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MainActivity> { }
    }

    /**
     * Keys the factory by MainActivity's class. A second entry with the same key fails the build.
     */
    @Binds
    @ClassKey(MainActivity.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory factory);
}
