/*
 * Registers an injector for LoginMethodSelection. It declares a subcomponent with no extra modules
 * and binds that subcomponent's factory into the class-keyed map, which AndroidInjector lookups
 * search by the target's class.
 */
package com.galvanor.android.di.modules.activities;

import com.galvanor.android.views.login.LoginMethodSelection;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent.class)
public abstract class LoginActivityModule_ContributesLoginMethodSelectionInjector {
    private LoginActivityModule_ContributesLoginMethodSelectionInjector() {}

    /**
     * The ClassKey must be unique in the map; a duplicate entry stops the graph from building.
     */
    @Binds
    @ClassKey(LoginMethodSelection.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginMethodSelectionSubcomponent.Factory builder);

    /**
     * Dagger code used to inject dependencies into {@link LoginMethodSelection}
     */
    @Subcomponent
    public interface LoginMethodSelectionSubcomponent extends AndroidInjector<LoginMethodSelection> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginMethodSelection> { }
    }
}
