/*
 * Contributes the injector for MessageQuestionFragment, binding its subcomponent's factory into
 * the class-keyed map under MessageQuestionFragment.class.
 */
package com.galvanor.android.di.modules.fragments;

import com.galvanor.android.views.survey.questions.message.MessageQuestionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent.class)
public abstract class LoggedInFragmentBuilderModule_ContributeMessagePrimFragment {
    private LoggedInFragmentBuilderModule_ContributeMessagePrimFragment() {}

    /**
     * The ClassKey and the factory's target type must agree, because the lookup goes by key alone.
     */
    @Binds
    @ClassKey(MessageQuestionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageQuestionFragmentSubcomponent.Factory builder);

    /**
     * This subcomponent installs no modules, so it adds no module bindings beyond those visible
     * from its parent.
     */
    @Subcomponent
    public interface MessageQuestionFragmentSubcomponent extends AndroidInjector<MessageQuestionFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessageQuestionFragment> { }
    }
}
