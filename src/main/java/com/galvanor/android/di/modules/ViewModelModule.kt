/*
 * Registers the app's view models with Dagger so they can be looked up by class. Each @Binds
 * @IntoMap method adds one entry keyed by the class named in @ViewModelKey. Twenty-two entries
 * supply a ViewModel, while PersonInfoViewModel and SurveyViewModel instead contribute their
 * Factory typed as AssistedSavedStateViewModelFactory. Because the value types differ, Dagger
 * gathers these into two separate maps, and a lookup in one map will not find the other's keys.
 * The final method makes OrganizerViewModelFactory the object handed out wherever a
 * ViewModelProvider.Factory is injected.
 */
package com.galvanor.android.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galvanor.android.di.AssistedSavedStateViewModelFactory
import com.galvanor.android.di.OrganizerViewModelFactory
import com.galvanor.android.di.ViewModelKey
import com.galvanor.android.views.MainViewModel
import com.galvanor.android.views.NavigationViewModel
import com.galvanor.android.views.appinfo.AppInfoViewModel
import com.galvanor.android.views.efforts.EffortListViewModel
import com.galvanor.android.views.filter.ListFilterViewModel
import com.galvanor.android.views.list.ListViewModel
import com.galvanor.android.views.list.detail.ListDetailViewModel
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionViewModel
import com.galvanor.android.views.loading.LoadingFragmentViewModel
import com.galvanor.android.views.login.LoginCampaignCodeFragmentViewModel
import com.galvanor.android.views.logout.LogoutViewModel
import com.galvanor.android.views.map.MapViewModel
import com.galvanor.android.views.results.ResultsViewModel
import com.galvanor.android.views.results.counts.ResultsCountsViewModel
import com.galvanor.android.views.results.interactions.ResultsInteractionViewModel
import com.galvanor.android.views.results.questions.ResultsQuestionsViewModel
import com.galvanor.android.views.survey.SurveyViewModel
import com.galvanor.android.views.survey.disposition.DispositionViewModel
import com.galvanor.android.views.survey.personinfo.PersonInfoViewModel
import com.galvanor.android.views.survey.questions.message.MessageQuestionViewModel
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceViewModel
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionViewModel
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionViewModel
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Dagger reads these abstract methods at compile time and nothing calls them, hence the suppressed
 * unused warnings. Dagger also ignores the method names, so only the annotations and types decide
 * what gets bound and under which key.
 */
@Suppress("unused")
@Module
abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(LoginCampaignCodeFragmentViewModel::class)
    abstract fun bindLoginCampaignCodeFragmentViewModel(
        loginCampaignCodeFragmentViewModel: LoginCampaignCodeFragmentViewModel
    ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoadingFragmentViewModel::class)
    abstract fun bindLoadingFragmentViewModel(loadingFragmentViewModel: LoadingFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ListDetailViewModel::class)
    abstract fun bindListAddressViewModel(listDetailViewModel: ListDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ListDetailDispositionViewModel::class)
    abstract fun bindListSubAddressViewModel(listDetailDispositionViewModel: ListDetailDispositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ListViewModel::class)
    abstract fun bindListViewModel(listViewModel: ListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DispositionViewModel::class)
    abstract fun bindDispositionViewModel(dispositionViewModel: DispositionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessageQuestionViewModel::class)
    abstract fun bindMessagePrimViewModel(messageQuestionViewModel: MessageQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignatureQuestionViewModel::class)
    abstract fun bindSignaturePrimViewModel(signatureQuestionViewModel: SignatureQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MultipleChoiceViewModel::class)
    abstract fun bindMultipleChoiceViewModel(multipleChoiceViewModel: MultipleChoiceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TextInputQuestionViewModel::class)
    abstract fun bindTextInputPrimViewModel(textInputQuestionViewModel: TextInputQuestionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UnsupportedQuestionViewModel::class)
    abstract fun bindUnsupportedPrimViewModel(unsupportedQuestionViewModel: UnsupportedQuestionViewModel): ViewModel

    /**
     * This binds the Factory type, not PersonInfoViewModel itself, so the entry lands in the
     * AssistedSavedStateViewModelFactory map. PersonInfoViewModel has no entry in the ViewModel
     * map and can only be obtained through this factory.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PersonInfoViewModel::class)
    abstract fun bindPersonInfoFactory(personInfoFactory: PersonInfoViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    /**
     * Same arrangement as PersonInfoViewModel: SurveyViewModel is reachable only through its
     * factory entry, not through the ViewModel map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SurveyViewModel::class)
    abstract fun bindSurveyFactory(surveyFactory: SurveyViewModel.Factory): AssistedSavedStateViewModelFactory<out ViewModel>

    @Binds
    @IntoMap
    @ViewModelKey(NavigationViewModel::class)
    abstract fun bindDrawerViewModel(navigationViewModel: NavigationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EffortListViewModel::class)
    abstract fun bindEffortListViewModel(effortListViewModel: EffortListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapViewModel::class)
    abstract fun bindMapViewModel(mapViewModel: MapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppInfoViewModel::class)
    abstract fun bindAppInfoViewModel(appInfoViewModel: AppInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LogoutViewModel::class)
    abstract fun bindLogoutFragmentViewModel(logoutViewModel: LogoutViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindLoggedInViewModel(mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ListFilterViewModel::class)
    abstract fun bindListFilterViewModel(listFilterViewModel: ListFilterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResultsViewModel::class)
    abstract fun bindResultsViewModel(resultsViewModel: ResultsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResultsCountsViewModel::class)
    abstract fun bindResultsCountsViewModel(resultsCountsViewModel: ResultsCountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResultsInteractionViewModel::class)
    abstract fun bindResultsInteractionViewModel(resultsInteractionsViewModel: ResultsInteractionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ResultsQuestionsViewModel::class)
    abstract fun bindResultsQuestionsViewModel(resultsQuestionsViewModel: ResultsQuestionsViewModel): ViewModel

    /**
     * This is a plain binding rather than a map entry, so every injected ViewModelProvider.Factory
     * is an OrganizerViewModelFactory. A second unqualified binding of that type in the same
     * component would conflict.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: OrganizerViewModelFactory): ViewModelProvider.Factory
}
