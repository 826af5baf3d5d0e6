/*
 * Declares one dagger-android injector for each fragment used after login: loading, navigation,
 * lists and filters, map, logout, survey questions and dispositions, results and efforts. For each
 * abstract method, Dagger generates a subcomponent for its return type at compile time, and
 * nothing calls the methods themselves. The activity module installs this module in MainActivity's
 * subcomponent, so every fragment subcomponent here is its child and can use that activity's
 * bindings. To support another fragment, add one more method. Each return type may appear only
 * once, because the generated injectors are keyed by class.
 */
package com.galvanor.android.di.modules.fragments

import com.galvanor.android.views.NavigationFragment
import com.galvanor.android.views.appinfo.AppInfoFragment
import com.galvanor.android.views.efforts.EffortListFragment
import com.galvanor.android.views.filter.ListFilterFragment
import com.galvanor.android.views.list.ListFragment
import com.galvanor.android.views.list.detail.ListDetailFragment
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment
import com.galvanor.android.views.loading.LoadingFragment
import com.galvanor.android.views.logout.LogoutFragment
import com.galvanor.android.views.map.MapFragment
import com.galvanor.android.views.results.ResultsFragment
import com.galvanor.android.views.results.counts.ResultsCountsFragment
import com.galvanor.android.views.results.interactions.ResultsInteractionsFragment
import com.galvanor.android.views.results.questions.ResultsQuestionsFragment
import com.galvanor.android.views.survey.SurveyFragment
import com.galvanor.android.views.survey.disposition.DispositionFragment
import com.galvanor.android.views.survey.personinfo.PersonInfoFragment
import com.galvanor.android.views.survey.questions.message.MessageQuestionFragment
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceFragment
import com.galvanor.android.views.survey.questions.signature.SignatureModalFragment
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionFragment
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionFragment
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LoggedInFragmentBuilderModule {
    @ContributesAndroidInjector
    abstract fun contributeLoadingFragment(): LoadingFragment

    @ContributesAndroidInjector
    abstract fun contributeAppInfoFragment(): AppInfoFragment

    /**
     * The name does not match the type. The injector is keyed by the return type,
     * NavigationFragment, and Dagger ignores the method name.
     */
    @ContributesAndroidInjector
    abstract fun contributeDrawerFragment(): NavigationFragment

    @ContributesAndroidInjector
    abstract fun contributeListFragment(): ListFragment

    /**
     * This injector serves ListDetailFragment, whatever the method name says. Only the return type
     * decides which fragment class gets it.
     */
    @ContributesAndroidInjector
    abstract fun contributeListAddressFragment(): ListDetailFragment

    /**
     * This binds ListDetailDispositionFragment. The method name has no effect on which fragment is
     * injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeListSubAddressFragment(): ListDetailDispositionFragment

    @ContributesAndroidInjector
    abstract fun contributeListFilterFragment(): ListFilterFragment

    @ContributesAndroidInjector
    abstract fun contributeMapFragment(): MapFragment

    @ContributesAndroidInjector
    abstract fun contributeLogoutFragment(): LogoutFragment

    @ContributesAndroidInjector
    abstract fun contributePersonInfoFragment(): PersonInfoFragment

    @ContributesAndroidInjector
    abstract fun contributeSurveyFragment(): SurveyFragment

    /**
     * The "Prim" method names do not need to match the question fragment types. Each method still
     * yields exactly one injector for its return type.
     */
    @ContributesAndroidInjector
    abstract fun contributeTextInputPrimFragment(): TextInputQuestionFragment

    @ContributesAndroidInjector
    abstract fun contributeMessagePrimFragment(): MessageQuestionFragment

    @ContributesAndroidInjector
    abstract fun contributeSignaturePrimFragment(): SignatureQuestionFragment

    /**
     * The modal has its own entry apart from SignatureQuestionFragment, because each fragment
     * class needs its own injector to be injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeSignatureModalFragment(): SignatureModalFragment

    @ContributesAndroidInjector
    abstract fun contributeUnsupportedPrimFragment(): UnsupportedQuestionFragment

    @ContributesAndroidInjector
    abstract fun contributeMultipleChoiceFragment(): MultipleChoiceFragment

    @ContributesAndroidInjector
    abstract fun contributeDispositionFragment(): DispositionFragment

    @ContributesAndroidInjector
    abstract fun contributeResultsFragment(): ResultsFragment

    @ContributesAndroidInjector
    abstract fun contributeResultsQuestionsFragment(): ResultsQuestionsFragment

    @ContributesAndroidInjector
    abstract fun contributeResultsInteractionsFragment(): ResultsInteractionsFragment

    @ContributesAndroidInjector
    abstract fun contributeEffortListFragment(): EffortListFragment

    /**
     * This is the last entry. Return types must stay distinct across this module, or Dagger
     * reports a duplicate binding at compile time.
     */
    @ContributesAndroidInjector
    abstract fun contributeResultsCountsFragment(): ResultsCountsFragment
}
