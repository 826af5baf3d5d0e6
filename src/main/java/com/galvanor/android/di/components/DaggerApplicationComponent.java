/*
 * Builds the app's object graph from four modules (API, repository, database and context) and
 * hands the results out through class-keyed Android injectors. It creates providers for network
 * clients, database DAOs, repositories, background-worker factories and view models. Builder.build
 * calls the private constructor, which runs initialize once to assign every provider field in
 * dependency order. inject(OrganizerApp) then gives the application an activity-level
 * DispatchingAndroidInjector and a worker factory. Each activity is injected by its own
 * subcomponent; the MainActivity and LoginCampaignCode subcomponents also supply fragment-level
 * injectors. Only three providers cache their result (AppDatabase, OkHttpClient and
 * OrganizerViewModelFactory); every other provider calls its module or factory again on each get.
 */
package com.galvanor.android.di.components;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.galvanor.android.OrganizerApp;
import com.galvanor.android.OrganizerApp_MembersInjector;
import com.galvanor.android.api.CampaignApi;
import com.galvanor.android.api.DispositionApi;
import com.galvanor.android.api.InteractionApi;
import com.galvanor.android.api.LocationApi;
import com.galvanor.android.api.LoginApi;
import com.galvanor.android.api.PersonApi;
import com.galvanor.android.api.PushNotificationApi;
import com.galvanor.android.api.SurveyApi;
import com.galvanor.android.datastore.AddressDao;
import com.galvanor.android.datastore.AnswerDao;
import com.galvanor.android.datastore.AppDatabase;
import com.galvanor.android.datastore.CampaignDao;
import com.galvanor.android.datastore.DispositionDao;
import com.galvanor.android.datastore.EffortDao;
import com.galvanor.android.datastore.InteractionDao;
import com.galvanor.android.datastore.LocationsDao;
import com.galvanor.android.datastore.PersonDao;
import com.galvanor.android.datastore.PersonFieldsDao;
import com.galvanor.android.datastore.SubAddressDao;
import com.galvanor.android.datastore.SurveyDao;
import com.galvanor.android.datastore.UserDao;
import com.galvanor.android.di.AssistedSavedStateViewModelFactory;
import com.galvanor.android.di.OrganizerViewModelFactory;
import com.galvanor.android.di.OrganizerViewModelFactory_Factory;
import com.galvanor.android.di.modules.ApiModule;
import com.galvanor.android.di.modules.ApiModule_ProvideApiClentFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideCampaignApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideDispositionApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideInteractionApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideInterceptorsFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideLocationApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideLoginApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvidePersonApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvidePushNotificationApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideReachabilityListenerFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideRetrofitFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideSurveyApiFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideUnauthenticatedInterceptorsFactory;
import com.galvanor.android.di.modules.ApiModule_ProvideUnauthenticatedRetrofitFactory;
import com.galvanor.android.di.modules.ContextModule;
import com.galvanor.android.di.modules.ContextModule_ProvideContext$app_releaseFactory;
import com.galvanor.android.di.modules.ContextModule_ProvideResources$app_releaseFactory;
import com.galvanor.android.di.modules.ContextModule_ProvideSharedPreferences$app_releaseFactory;
import com.galvanor.android.di.modules.DatabaseModule;
import com.galvanor.android.di.modules.DatabaseModule_ProvideAddressDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideAnswerDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideAppDatabaseFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideCampaignDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideDispositionDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideEffortDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideInteractionDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideLocationsDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvidePersonDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvidePersonFieldsDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideSubAddressDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideSurveyDaoFactory;
import com.galvanor.android.di.modules.DatabaseModule_ProvideUserDaoFactory;
import com.galvanor.android.di.modules.OrganizerWorkerFactory;
import com.galvanor.android.di.modules.RepositoryModule;
import com.galvanor.android.di.modules.RepositoryModule_ProvideAddressRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideCampaignRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideDispatcherProviderFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideDispositionRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideEffortRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideInteractionRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideLocationRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideLoginRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvidePersonRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideResultsRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideSubAddressRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideSurveyRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvideUserRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvidesPushNotificationRepositoryFactory;
import com.galvanor.android.di.modules.RepositoryModule_ProvidesResponseSubmitterFactory;
import com.galvanor.android.di.modules.activities.LoggedInActivityModule_ContributeLoggedInActivity;
import com.galvanor.android.di.modules.activities.LoginActivityModule_ContributesLoginMethodSelectionInjector;
import com.galvanor.android.di.modules.activities.LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeAppInfoFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeDispositionFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeDrawerFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeEffortListFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeListAddressFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeListFilterFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeListFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeListSubAddressFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeLoadingFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeLogoutFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeMapFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeMessagePrimFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributePersonInfoFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeResultsCountsFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeResultsFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeSignatureModalFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeSurveyFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment;
import com.galvanor.android.di.modules.fragments.LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment;
import com.galvanor.android.di.modules.fragments.LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment;
import com.galvanor.android.repositories.AddressRepository;
import com.galvanor.android.repositories.CampaignRepository;
import com.galvanor.android.repositories.DispositionRepository;
import com.galvanor.android.repositories.EffortRepository;
import com.galvanor.android.repositories.InteractionRepository;
import com.galvanor.android.repositories.LocationRepository;
import com.galvanor.android.repositories.LoginRepository;
import com.galvanor.android.repositories.PersonRepository;
import com.galvanor.android.repositories.PushNotificationRepository;
import com.galvanor.android.repositories.ResultsRepository;
import com.galvanor.android.repositories.SubAddressRepository;
import com.galvanor.android.repositories.SurveyRepository;
import com.galvanor.android.repositories.UserRepository;
import com.galvanor.android.util.ChildWorkerFactory;
import com.galvanor.android.util.DispatcherProvider;
import com.galvanor.android.util.ReachabilityListener;
import com.galvanor.android.util.ResponseSubmitter;
import com.galvanor.android.util.SendInteractionsWorker;
import com.galvanor.android.util.SendInteractionsWorker_Factory_Factory;
import com.galvanor.android.util.fcm.NewEffortWorker;
import com.galvanor.android.util.fcm.NewEffortWorker_Factory_Factory;
import com.galvanor.android.util.fcm.PartnerUpdateWorker;
import com.galvanor.android.util.fcm.PartnerUpdateWorker_Factory_Factory;
import com.galvanor.android.util.fcm.UpdateFcmTokenWorker;
import com.galvanor.android.util.fcm.UpdateFcmTokenWorker_Factory_Factory;
import com.galvanor.android.views.MainActivity;
import com.galvanor.android.views.MainActivity_MembersInjector;
import com.galvanor.android.views.MainViewModel;
import com.galvanor.android.views.MainViewModel_Factory;
import com.galvanor.android.views.NavigationFragment;
import com.galvanor.android.views.NavigationFragment_MembersInjector;
import com.galvanor.android.views.NavigationViewModel;
import com.galvanor.android.views.NavigationViewModel_Factory;
import com.galvanor.android.views.appinfo.AppInfoFragment;
import com.galvanor.android.views.appinfo.AppInfoFragment_MembersInjector;
import com.galvanor.android.views.appinfo.AppInfoViewModel;
import com.galvanor.android.views.appinfo.AppInfoViewModel_Factory;
import com.galvanor.android.views.efforts.EffortListFragment;
import com.galvanor.android.views.efforts.EffortListFragment_MembersInjector;
import com.galvanor.android.views.efforts.EffortListViewModel;
import com.galvanor.android.views.efforts.EffortListViewModel_Factory;
import com.galvanor.android.views.filter.ListFilterFragment;
import com.galvanor.android.views.filter.ListFilterFragment_MembersInjector;
import com.galvanor.android.views.filter.ListFilterViewModel;
import com.galvanor.android.views.filter.ListFilterViewModel_Factory;
import com.galvanor.android.views.list.ListFragment;
import com.galvanor.android.views.list.ListFragment_MembersInjector;
import com.galvanor.android.views.list.ListViewModel;
import com.galvanor.android.views.list.ListViewModel_Factory;
import com.galvanor.android.views.list.detail.ListDetailFragment;
import com.galvanor.android.views.list.detail.ListDetailFragment_MembersInjector;
import com.galvanor.android.views.list.detail.ListDetailViewModel;
import com.galvanor.android.views.list.detail.ListDetailViewModel_Factory;
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment;
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionFragment_MembersInjector;
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionViewModel;
import com.galvanor.android.views.list.detailDisposition.ListDetailDispositionViewModel_Factory;
import com.galvanor.android.views.loading.LoadingFragment;
import com.galvanor.android.views.loading.LoadingFragmentViewModel;
import com.galvanor.android.views.loading.LoadingFragmentViewModel_Factory;
import com.galvanor.android.views.loading.LoadingFragment_MembersInjector;
import com.galvanor.android.views.login.LoginCampaignCode;
import com.galvanor.android.views.login.LoginCampaignCodeFragment;
import com.galvanor.android.views.login.LoginCampaignCodeFragmentViewModel;
import com.galvanor.android.views.login.LoginCampaignCodeFragmentViewModel_Factory;
import com.galvanor.android.views.login.LoginCampaignCodeFragment_MembersInjector;
import com.galvanor.android.views.login.LoginCampaignCode_MembersInjector;
import com.galvanor.android.views.login.LoginMethodSelection;
import com.galvanor.android.views.login.LoginMethodSelection_MembersInjector;
import com.galvanor.android.views.logout.LogoutFragment;
import com.galvanor.android.views.logout.LogoutFragment_MembersInjector;
import com.galvanor.android.views.logout.LogoutViewModel;
import com.galvanor.android.views.logout.LogoutViewModel_Factory;
import com.galvanor.android.views.map.MapFragment;
import com.galvanor.android.views.map.MapFragment_MembersInjector;
import com.galvanor.android.views.map.MapViewModel;
import com.galvanor.android.views.map.MapViewModel_Factory;
import com.galvanor.android.views.results.ResultsFragment;
import com.galvanor.android.views.results.ResultsViewModel;
import com.galvanor.android.views.results.ResultsViewModel_Factory;
import com.galvanor.android.views.results.counts.ResultsCountsFragment;
import com.galvanor.android.views.results.counts.ResultsCountsFragment_MembersInjector;
import com.galvanor.android.views.results.counts.ResultsCountsViewModel;
import com.galvanor.android.views.results.counts.ResultsCountsViewModel_Factory;
import com.galvanor.android.views.results.interactions.ResultsInteractionViewModel;
import com.galvanor.android.views.results.interactions.ResultsInteractionViewModel_Factory;
import com.galvanor.android.views.results.interactions.ResultsInteractionsFragment;
import com.galvanor.android.views.results.interactions.ResultsInteractionsFragment_MembersInjector;
import com.galvanor.android.views.results.questions.ResultsQuestionsFragment;
import com.galvanor.android.views.results.questions.ResultsQuestionsFragment_MembersInjector;
import com.galvanor.android.views.results.questions.ResultsQuestionsViewModel;
import com.galvanor.android.views.results.questions.ResultsQuestionsViewModel_Factory;
import com.galvanor.android.views.survey.SurveyFragment;
import com.galvanor.android.views.survey.SurveyFragment_MembersInjector;
import com.galvanor.android.views.survey.SurveyViewModel;
import com.galvanor.android.views.survey.SurveyViewModel_Factory;
import com.galvanor.android.views.survey.SurveyViewModel_Factory_Impl;
import com.galvanor.android.views.survey.disposition.DispositionFragment;
import com.galvanor.android.views.survey.disposition.DispositionFragment_MembersInjector;
import com.galvanor.android.views.survey.disposition.DispositionViewModel;
import com.galvanor.android.views.survey.disposition.DispositionViewModel_Factory;
import com.galvanor.android.views.survey.personinfo.PersonInfoFragment;
import com.galvanor.android.views.survey.personinfo.PersonInfoFragment_MembersInjector;
import com.galvanor.android.views.survey.personinfo.PersonInfoViewModel;
import com.galvanor.android.views.survey.personinfo.PersonInfoViewModel_Factory;
import com.galvanor.android.views.survey.personinfo.PersonInfoViewModel_Factory_Impl;
import com.galvanor.android.views.survey.questions.message.MessageQuestionFragment;
import com.galvanor.android.views.survey.questions.message.MessageQuestionFragment_MembersInjector;
import com.galvanor.android.views.survey.questions.message.MessageQuestionViewModel;
import com.galvanor.android.views.survey.questions.message.MessageQuestionViewModel_Factory;
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceFragment;
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceFragment_MembersInjector;
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceViewModel;
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceViewModel_Factory;
import com.galvanor.android.views.survey.questions.signature.SignatureModalFragment;
import com.galvanor.android.views.survey.questions.signature.SignatureModalFragment_MembersInjector;
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionFragment;
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionFragment_MembersInjector;
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionViewModel;
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionViewModel_Factory;
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionFragment;
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionFragment_MembersInjector;
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionViewModel;
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionViewModel_Factory;
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionFragment;
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionFragment_MembersInjector;
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionViewModel;
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent by holding one Provider field per binding and wiring them
 * together in initialize. The unchecked and rawtypes suppressions cover the many (Provider) casts
 * that store typed providers in maps whose value types use wildcards. The Kotlin-internal
 * suppressions cover calls to context factories for members whose names carry the $app_release
 * suffix that Kotlin gives internal members.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Cached through DoubleCheck, so MainActivity, LoginMethodSelection and every fragment injector
  // below all receive the same OrganizerViewModelFactory. It is assigned last in initialize
  // because it needs both view-model maps to be complete.
  private Provider<OrganizerViewModelFactory> organizerViewModelFactoryProvider;

  // Each get returns a new MainActivitySubcomponentFactory. Because the factory keeps no state,
  // the only cost is one small allocation per lookup. The field is registered under
  // MainActivity.class in the activity map here and in both subcomponents' maps.
  private Provider<LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // Registered under LoginMethodSelection.class. The subcomponent it leads to injects the
  // activity-level injector and the shared view-model factory into the activity.
  private Provider<LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent.Factory> loginMethodSelectionSubcomponentFactoryProvider;

  // Registered under LoginCampaignCode.class. Its subcomponent carries one fragment-level factory
  // of its own, for LoginCampaignCodeFragment.
  private Provider<LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent.Factory> loginCampaignCodeSubcomponentFactoryProvider;

  // Holds the two view models that are built through assisted factories, PersonInfoViewModel and
  // SurveyViewModel. They are kept apart from the plain 22-entry provider map because their
  // factories are called with extra arguments when a view model is created.
  private Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> assistedSavedStateViewModelFactoryMapProvider;

  // Supplies the SendInteractionsWorker factory, built over the interaction repository provider.
  // It is stored in the worker map under SendInteractionsWorker.class.
  private Provider<SendInteractionsWorker.Factory> sendInteractionsWorkerFactoryProvider;

  // DoubleCheck makes the first get build the database and every later get return that same
  // instance. Every DAO provider in this component therefore reads from one AppDatabase.
  private Provider<AppDatabase> provideAppDatabaseProvider;

  // Not cached: each get asks DatabaseModule for the interaction DAO again, from the shared
  // database.
  private Provider<InteractionDao> provideInteractionDaoProvider;

  // Used only by the interaction repository, which pairs it with the interaction DAO and API.
  private Provider<AnswerDao> provideAnswerDaoProvider;

  // Supplies the interceptor list for the authenticated client. Because the client provider is
  // cached, this list is requested only when that OkHttpClient is first built.
  private Provider<ArrayList<Interceptor>> provideInterceptorsProvider;

  // Supplies the single cached authenticated OkHttpClient. Besides backing Retrofit, it is passed
  // directly to the user repository.
  private Provider<OkHttpClient> provideApiClentProvider;

  // This component does not cache it, so each API provider get asks ApiModule for a Retrofit over
  // the shared client. Whether that yields a new object is up to the module.
  private Provider<Retrofit> provideRetrofitProvider;

  // Interaction API taken from the authenticated Retrofit; the interaction repository is its only
  // consumer.
  private Provider<InteractionApi> provideInteractionApiProvider;

  // Person API over the authenticated Retrofit, consumed by the person repository.
  private Provider<PersonApi> providePersonApiProvider;

  private Provider<PersonDao> providePersonDaoProvider;

  private Provider<PersonFieldsDao> providePersonFieldsDaoProvider;

  private Provider<AddressDao> provideAddressDaoProvider;

  // Dispatcher source passed to every repository except the push-notification one, and to several
  // view models. It is unscoped, so each consumer triggers its own module call.
  private Provider<DispatcherProvider> provideDispatcherProvider;

  // Built from the address DAO and the dispatcher. It feeds the person and results repositories
  // and the list, list-detail and list-detail-disposition view models.
  private Provider<AddressRepository> provideAddressRepositoryProvider;

  private Provider<LocationApi> provideLocationApiProvider;

  private Provider<LocationsDao> provideLocationsDaoProvider;

  private Provider<SubAddressDao> provideSubAddressDaoProvider;

  // Combines the location API with four DAOs (locations, address, sub-address and person). It must
  // exist before the person repository, which takes it as an input.
  private Provider<LocationRepository> provideLocationRepositoryProvider;

  // Depends on the person API, the person and person-fields DAOs, and the address and location
  // repositories. Many later repositories and view models take it, which is why it is assigned
  // early.
  private Provider<PersonRepository> providePersonRepositoryProvider;

  // Built over the interaction and answer DAOs, the interaction API and the person repository.
  // Three worker or helper bindings, the response submitter and most view models depend on it.
  private Provider<InteractionRepository> provideInteractionRepositoryProvider;

  // Supplies the UpdateFcmTokenWorker factory, fed by the push-notification repository, and stored
  // in the worker map under that worker's class.
  private Provider<UpdateFcmTokenWorker.Factory> updateFcmTokenWorkerFactoryProvider;

  private Provider<PushNotificationApi> providePushNotificationApiProvider;

  // Built only from the push-notification API, with no dispatcher. It is shared as a dependency by
  // the user repository and by the login-code and main view models.
  private Provider<PushNotificationRepository> providesPushNotificationRepositoryProvider;

  private Provider<CampaignApi> provideCampaignApiProvider;

  private Provider<CampaignDao> provideCampaignDaoProvider;

  private Provider<EffortDao> provideEffortDaoProvider;

  private Provider<UserDao> provideUserDaoProvider;

  // Receives the shared database and HTTP client as well as the user DAO, the push-notification
  // repository and the dispatcher.
  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<SurveyApi> provideSurveyApiProvider;

  private Provider<SurveyDao> provideSurveyDaoProvider;

  // Built from the survey API, the survey DAO and the dispatcher. It is consumed by the effort,
  // results and survey-view-model bindings.
  private Provider<SurveyRepository> provideSurveyRepositoryProvider;

  private Provider<DispositionApi> provideDispositionApiProvider;

  private Provider<DispositionDao> provideDispositionDaoProvider;

  // Built from the disposition API, the disposition DAO and the dispatcher. It is consumed by the
  // effort and results repositories and by DispositionViewModel.
  private Provider<DispositionRepository> provideDispositionRepositoryProvider;

  // Has the widest input set: the effort DAO plus the user, person, survey, disposition,
  // interaction and location repositories. Each of those must be assigned before it.
  private Provider<EffortRepository> provideEffortRepositoryProvider;

  // Depends on the effort repository. It backs NewEffortWorker, the loading, navigation,
  // effort-list and app-info view models, and the five question view models.
  private Provider<CampaignRepository> provideCampaignRepositoryProvider;

  // Supplies the NewEffortWorker factory, built over the campaign repository.
  private Provider<NewEffortWorker.Factory> newEffortWorkerFactoryProvider;

  // Supplies the PartnerUpdateWorker factory, built over the person repository.
  private Provider<PartnerUpdateWorker.Factory> partnerUpdateWorkerFactoryProvider;

  // Assisted factory for PersonInfoViewModel, drawing on the effort and person repositories.
  private Provider<PersonInfoViewModel.Factory> personInfoViewModelFactoryProvider;

  // Assisted factory for SurveyViewModel, drawing on the effort, survey, person and interaction
  // repositories.
  private Provider<SurveyViewModel.Factory> surveyViewModelFactoryProvider;

  // Login API taken from the unauthenticated Retrofit rather than the authenticated one.
  private Provider<LoginApi> provideLoginApiProvider;

  // A separate interceptor list used only for the unauthenticated Retrofit.
  private Provider<ArrayList<Interceptor>> provideUnauthenticatedInterceptorsProvider;

  // Built from its own interceptor list and not from the cached authenticated OkHttpClient.
  private Provider<Retrofit> provideUnauthenticatedRetrofitProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  // Shared preferences from ContextModule. They are read by the login-code, list and list-filter
  // view models.
  private Provider<SharedPreferences> provideSharedPreferences$app_releaseProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  // Wraps the interaction repository. MainViewModel is its only consumer.
  private Provider<ResponseSubmitter> providesResponseSubmitterProvider;

  private Provider<ReachabilityListener> provideReachabilityListenerProvider;

  // This field and the view-model provider fields below are assigned inside the put calls of
  // initialize. Each one therefore holds the same provider object that the view-model map stores
  // under its class.
  private Provider<ListViewModel> listViewModelProvider;

  private Provider<ListFilterViewModel> listFilterViewModelProvider;

  private Provider<ListDetailViewModel> listDetailViewModelProvider;

  // Aggregates the person, address, interaction, disposition and survey repositories. It backs the
  // results-counts, results-questions and results-interaction view models.
  private Provider<ResultsRepository> provideResultsRepositoryProvider;

  // Built from the sub-address DAO and the dispatcher. ListDetailDispositionViewModel is its only
  // consumer.
  private Provider<SubAddressRepository> provideSubAddressRepositoryProvider;

  private Provider<ListDetailDispositionViewModel> listDetailDispositionViewModelProvider;

  // Resources from ContextModule. The five question view models (multiple choice, message, text
  // input, signature and unsupported) take it together with the campaign repository.
  private Provider<Resources> provideResources$app_releaseProvider;

  private Provider<MultipleChoiceViewModel> multipleChoiceViewModelProvider;

  private Provider<MessageQuestionViewModel> messageQuestionViewModelProvider;

  private Provider<TextInputQuestionViewModel> textInputQuestionViewModelProvider;

  private Provider<SignatureQuestionViewModel> signatureQuestionViewModelProvider;

  private Provider<UnsupportedQuestionViewModel> unsupportedQuestionViewModelProvider;

  private Provider<DispositionViewModel> dispositionViewModelProvider;

  // Private, so instances come only from Builder.build, which has already rejected any missing
  // module.
  private DaggerApplicationComponent(ApiModule apiModuleParam,
      RepositoryModule repositoryModuleParam, DatabaseModule databaseModuleParam,
      ContextModule contextModuleParam) {
    // Wires every provider once. No repository, database or client is created here, because
    // providers defer their work until the first get.
    initialize(apiModuleParam, repositoryModuleParam, databaseModuleParam, contextModuleParam);

  }

  // Starting point: set all four modules on the returned Builder, then call build. A missing
  // module is reported by build, not by this call.
  public static Builder builder() {
    return new Builder();
  }

  // Activity-level lookup table. It is rebuilt on every call but always points at the same three
  // provider fields, so repeated calls see the same bindings.
  @SuppressWarnings("rawtypes")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
    // The raw (Provider) casts let typed subcomponent-factory providers sit in a map of
    // Provider<AndroidInjector.Factory<?>>. The declared capacity of 3 equals the number of
    // entries.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(LoginMethodSelection.class, (Provider) loginMethodSelectionSubcomponentFactoryProvider).put(LoginCampaignCode.class, (Provider) loginCampaignCodeSubcomponentFactoryProvider).build();
  }

  // Creates a new DispatchingAndroidInjector on each call. The string-keyed map is empty, so it
  // resolves injectors by class alone. An activity class outside the three keys has no factory
  // here, and dagger.android throws when asked to inject it.
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactoryMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Maps each worker class to its child factory. OrganizerWorkerFactory uses this map to pick a
  // factory by worker class.
  @SuppressWarnings("rawtypes")
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> childWorkerFactoryMap(
      ) {
    // Four entries, one per worker type. A new worker class needs both a factory provider in
    // initialize and an entry here, or it cannot be built through this map.
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>newMapBuilder(4).put(SendInteractionsWorker.class, (Provider) sendInteractionsWorkerFactoryProvider).put(UpdateFcmTokenWorker.class, (Provider) updateFcmTokenWorkerFactoryProvider).put(NewEffortWorker.class, (Provider) newEffortWorkerFactoryProvider).put(PartnerUpdateWorker.class, (Provider) partnerUpdateWorkerFactoryProvider).build();
  }

  // Creates a new OrganizerWorkerFactory on each call. The factory itself is not cached, but the
  // worker-factory providers in its map are shared fields.
  private OrganizerWorkerFactory organizerWorkerFactory() {
    return new OrganizerWorkerFactory(childWorkerFactoryMap());
  }

  // Order matters: each create call stores the current value of the provider fields passed to it.
  // A field must therefore be assigned before any line that passes it; otherwise the factory would
  // hold a null provider.
  @SuppressWarnings("unchecked")
  private void initialize(final ApiModule apiModuleParam, final RepositoryModule repositoryModuleParam,
      final DatabaseModule databaseModuleParam, final ContextModule contextModuleParam) {
    // The three activity-level providers come first because nothing they return depends on other
    // fields at assignment time. Their anonymous get methods create the factory only when an
    // injector looks it up.
    this.mainActivitySubcomponentFactoryProvider = new Provider<LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent.Factory get(
          ) {
        // MainActivitySubcomponentFactory is an inner class, so every subcomponent it creates can
        // reach this component's fields.
        return new MainActivitySubcomponentFactory();
      }
    };
    // Registered under LoginMethodSelection.class through the map in androidInjectorFactoryMap.
    this.loginMethodSelectionSubcomponentFactoryProvider = new Provider<LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent.Factory>() {
      @Override
      public LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent.Factory get(
          ) {
        return new LoginMethodSelectionSubcomponentFactory();
      }
    };
    // Registered under LoginCampaignCode.class; the subcomponent it yields adds one fragment-level
    // binding.
    this.loginCampaignCodeSubcomponentFactoryProvider = new Provider<LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent.Factory>() {
      @Override
      public LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent.Factory get(
          ) {
        return new LoginCampaignCodeSubcomponentFactory();
      }
    };
    // The database is wrapped in DoubleCheck here, so the first get opens it and every later get
    // from any thread returns the same AppDatabase. All DAO providers below capture this cached
    // provider.
    this.provideAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(databaseModuleParam));
    // DAO providers are unscoped, but each one draws from the single cached database, so they all
    // share one underlying store.
    this.provideInteractionDaoProvider = DatabaseModule_ProvideInteractionDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    this.provideAnswerDaoProvider = DatabaseModule_ProvideAnswerDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    // Assigned before the client provider because the next line captures it.
    this.provideInterceptorsProvider = ApiModule_ProvideInterceptorsFactory.create(apiModuleParam);
    // Caching the client means all authenticated APIs share one OkHttpClient, and its interceptor
    // list is requested only once, on the first get.
    this.provideApiClentProvider = DoubleCheck.provider(ApiModule_ProvideApiClentFactory.create(apiModuleParam, provideInterceptorsProvider));
    // Retrofit is not cached here. Every API provider get repeats the module call over the one
    // shared client.
    this.provideRetrofitProvider = ApiModule_ProvideRetrofitFactory.create(apiModuleParam, provideApiClentProvider);
    this.provideInteractionApiProvider = ApiModule_ProvideInteractionApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.providePersonApiProvider = ApiModule_ProvidePersonApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.providePersonDaoProvider = DatabaseModule_ProvidePersonDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    this.providePersonFieldsDaoProvider = DatabaseModule_ProvidePersonFieldsDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    this.provideAddressDaoProvider = DatabaseModule_ProvideAddressDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    // Assigned before the address repository, which is the first repository to capture it.
    this.provideDispatcherProvider = RepositoryModule_ProvideDispatcherProviderFactory.create(repositoryModuleParam);
    // Depends only on the address DAO and the dispatcher, which lets the person and results
    // repositories build on it.
    this.provideAddressRepositoryProvider = RepositoryModule_ProvideAddressRepositoryFactory.create(repositoryModuleParam, provideAddressDaoProvider, provideDispatcherProvider);
    this.provideLocationApiProvider = ApiModule_ProvideLocationApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.provideLocationsDaoProvider = DatabaseModule_ProvideLocationsDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    this.provideSubAddressDaoProvider = DatabaseModule_ProvideSubAddressDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    // Needs all four DAOs and the location API already assigned. The person DAO is shared with the
    // person repository on the next line.
    this.provideLocationRepositoryProvider = RepositoryModule_ProvideLocationRepositoryFactory.create(repositoryModuleParam, provideLocationApiProvider, provideLocationsDaoProvider, provideAddressDaoProvider, provideSubAddressDaoProvider, providePersonDaoProvider, provideDispatcherProvider);
    // Placed after the address and location repositories, both of which it captures.
    this.providePersonRepositoryProvider = RepositoryModule_ProvidePersonRepositoryFactory.create(repositoryModuleParam, providePersonApiProvider, providePersonDaoProvider, providePersonFieldsDaoProvider, provideAddressRepositoryProvider, provideLocationRepositoryProvider, provideDispatcherProvider);
    // Placed after the person repository. This makes the interaction repository the last input
    // that the SendInteractionsWorker factory needs.
    this.provideInteractionRepositoryProvider = RepositoryModule_ProvideInteractionRepositoryFactory.create(repositoryModuleParam, provideInteractionDaoProvider, provideAnswerDaoProvider, provideInteractionApiProvider, providePersonRepositoryProvider, provideDispatcherProvider);
    // Creates the worker factory around the interaction repository provider, so each worker built
    // through it requests the repository at that time.
    this.sendInteractionsWorkerFactoryProvider = SendInteractionsWorker_Factory_Factory.create(provideInteractionRepositoryProvider);
    // The push-notification API, repository and FCM worker factory form their own short chain of
    // three lines.
    this.providePushNotificationApiProvider = ApiModule_ProvidePushNotificationApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.providesPushNotificationRepositoryProvider = RepositoryModule_ProvidesPushNotificationRepositoryFactory.create(repositoryModuleParam, providePushNotificationApiProvider);
    // The FCM token worker factory is fed by the push-notification repository assigned on the line
    // above.
    this.updateFcmTokenWorkerFactoryProvider = UpdateFcmTokenWorker_Factory_Factory.create(providesPushNotificationRepositoryProvider);
    this.provideCampaignApiProvider = ApiModule_ProvideCampaignApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.provideCampaignDaoProvider = DatabaseModule_ProvideCampaignDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    this.provideEffortDaoProvider = DatabaseModule_ProvideEffortDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    this.provideUserDaoProvider = DatabaseModule_ProvideUserDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    // Besides its DAO, the user repository receives the cached database and the cached HTTP client
    // directly, plus the push-notification repository.
    this.provideUserRepositoryProvider = RepositoryModule_ProvideUserRepositoryFactory.create(repositoryModuleParam, provideUserDaoProvider, provideAppDatabaseProvider, provideApiClentProvider, providesPushNotificationRepositoryProvider, provideDispatcherProvider);
    this.provideSurveyApiProvider = ApiModule_ProvideSurveyApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.provideSurveyDaoProvider = DatabaseModule_ProvideSurveyDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    // The survey repository is assigned ahead of the effort repository, which needs it.
    this.provideSurveyRepositoryProvider = RepositoryModule_ProvideSurveyRepositoryFactory.create(repositoryModuleParam, provideSurveyApiProvider, provideSurveyDaoProvider, provideDispatcherProvider);
    this.provideDispositionApiProvider = ApiModule_ProvideDispositionApiFactory.create(apiModuleParam, provideRetrofitProvider);
    this.provideDispositionDaoProvider = DatabaseModule_ProvideDispositionDaoFactory.create(databaseModuleParam, provideAppDatabaseProvider);
    // The disposition repository is assigned ahead of the effort repository, which needs it.
    this.provideDispositionRepositoryProvider = RepositoryModule_ProvideDispositionRepositoryFactory.create(repositoryModuleParam, provideDispositionApiProvider, provideDispositionDaoProvider, provideDispatcherProvider);
    // All six repository inputs and the effort DAO must already be assigned. Moving this line up
    // would capture a null field.
    this.provideEffortRepositoryProvider = RepositoryModule_ProvideEffortRepositoryFactory.create(repositoryModuleParam, provideEffortDaoProvider, provideUserRepositoryProvider, providePersonRepositoryProvider, provideSurveyRepositoryProvider, provideDispositionRepositoryProvider, provideInteractionRepositoryProvider, provideLocationRepositoryProvider, provideDispatcherProvider);
    // Placed after the effort repository, which the campaign repository captures together with the
    // campaign API and DAO.
    this.provideCampaignRepositoryProvider = RepositoryModule_ProvideCampaignRepositoryFactory.create(repositoryModuleParam, provideCampaignApiProvider, provideCampaignDaoProvider, provideEffortRepositoryProvider, provideDispatcherProvider);
    this.newEffortWorkerFactoryProvider = NewEffortWorker_Factory_Factory.create(provideCampaignRepositoryProvider);
    // The partner-update worker factory only needs the person repository, which was assigned long
    // before.
    this.partnerUpdateWorkerFactoryProvider = PartnerUpdateWorker_Factory_Factory.create(providePersonRepositoryProvider);
    // PersonInfoViewModel_Factory holds the repository providers. The _Impl wrapper exposes it as
    // PersonInfoViewModel.Factory, which is called with the extra arguments at creation time.
    this.personInfoViewModelFactoryProvider = PersonInfoViewModel_Factory_Impl.create(PersonInfoViewModel_Factory.create(provideEffortRepositoryProvider, providePersonRepositoryProvider));
    // Same pattern as the line above, over four repository providers for SurveyViewModel.
    this.surveyViewModelFactoryProvider = SurveyViewModel_Factory_Impl.create(SurveyViewModel_Factory.create(provideEffortRepositoryProvider, provideSurveyRepositoryProvider, providePersonRepositoryProvider, provideInteractionRepositoryProvider));
    // Two entries keyed by class. MapFactory yields a map of factory instances rather than
    // providers, because each assisted factory is itself the object that builds view models.
    this.assistedSavedStateViewModelFactoryMapProvider = MapFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(2).put((Class<PersonInfoViewModel>) PersonInfoViewModel.class, (Provider) personInfoViewModelFactoryProvider).put((Class<SurveyViewModel>) SurveyViewModel.class, (Provider) surveyViewModelFactoryProvider).build();
    // The unauthenticated chain (interceptors, Retrofit, login API, login repository) stands apart
    // from the cached client and runs in input order.
    this.provideUnauthenticatedInterceptorsProvider = ApiModule_ProvideUnauthenticatedInterceptorsFactory.create(apiModuleParam);
    this.provideUnauthenticatedRetrofitProvider = ApiModule_ProvideUnauthenticatedRetrofitFactory.create(apiModuleParam, provideUnauthenticatedInterceptorsProvider);
    this.provideLoginApiProvider = ApiModule_ProvideLoginApiFactory.create(apiModuleParam, provideUnauthenticatedRetrofitProvider);
    // The login repository sees only the login API and the dispatcher.
    this.provideLoginRepositoryProvider = RepositoryModule_ProvideLoginRepositoryFactory.create(repositoryModuleParam, provideLoginApiProvider, provideDispatcherProvider);
    // The three ContextModule bindings are unscoped, so each consumer's get calls the module
    // again.
    this.provideSharedPreferences$app_releaseProvider = ContextModule_ProvideSharedPreferences$app_releaseFactory.create(contextModuleParam);
    this.provideContext$app_releaseProvider = ContextModule_ProvideContext$app_releaseFactory.create(contextModuleParam);
    // Assigned after the interaction repository, which it wraps.
    this.providesResponseSubmitterProvider = RepositoryModule_ProvidesResponseSubmitterFactory.create(repositoryModuleParam, provideInteractionRepositoryProvider);
    // The reachability listener comes from ApiModule and is not cached here. Main, effort-list and
    // app-info view models each request their own.
    this.provideReachabilityListenerProvider = ApiModule_ProvideReachabilityListenerFactory.create(apiModuleParam);
    this.provideResources$app_releaseProvider = ContextModule_ProvideResources$app_releaseFactory.create(contextModuleParam);
    // Placed after all five of the repositories it aggregates.
    this.provideResultsRepositoryProvider = RepositoryModule_ProvideResultsRepositoryFactory.create(repositoryModuleParam, providePersonRepositoryProvider, provideAddressRepositoryProvider, provideInteractionRepositoryProvider, provideDispositionRepositoryProvider, provideSurveyRepositoryProvider, provideDispatcherProvider);
    this.provideSubAddressRepositoryProvider = RepositoryModule_ProvideSubAddressRepositoryFactory.create(repositoryModuleParam, provideSubAddressDaoProvider, provideDispatcherProvider);
    // Sized for the 22 puts that follow, one for each view model built without assisted arguments.
    // Adding a view model means adding a put here and keeping the size in step.
    MapProviderFactory.Builder<Class<? extends ViewModel>, ViewModel> mapProviderFactoryBuilder$builder = MapProviderFactory.builder(22);
    // The login-code view model combines the login, user and push-notification repositories with
    // shared preferences and the dispatcher.
    mapProviderFactoryBuilder$builder.put(LoginCampaignCodeFragmentViewModel.class, (Provider) LoginCampaignCodeFragmentViewModel_Factory.create(provideLoginRepositoryProvider, provideUserRepositoryProvider, provideSharedPreferences$app_releaseProvider, providesPushNotificationRepositoryProvider, provideDispatcherProvider));
    // MainViewModel is the only entry that receives the application Context and the response
    // submitter.
    mapProviderFactoryBuilder$builder.put(MainViewModel.class, (Provider) MainViewModel_Factory.create(providesResponseSubmitterProvider, provideReachabilityListenerProvider, provideEffortRepositoryProvider, providesPushNotificationRepositoryProvider, provideDispatcherProvider, provideContext$app_releaseProvider));
    // The loading view model uses the campaign, interaction and user repositories.
    mapProviderFactoryBuilder$builder.put(LoadingFragmentViewModel.class, (Provider) LoadingFragmentViewModel_Factory.create(provideCampaignRepositoryProvider, provideInteractionRepositoryProvider, provideUserRepositoryProvider));
    // The navigation view model uses the effort and campaign repositories.
    mapProviderFactoryBuilder$builder.put(NavigationViewModel.class, (Provider) NavigationViewModel_Factory.create(provideEffortRepositoryProvider, provideCampaignRepositoryProvider));
    // ResultsViewModel takes no dependencies, so its factory is created with no arguments.
    mapProviderFactoryBuilder$builder.put(ResultsViewModel.class, (Provider) ResultsViewModel_Factory.create());
    // The three results view models all draw on the results repository and the effort repository.
    mapProviderFactoryBuilder$builder.put(ResultsCountsViewModel.class, (Provider) ResultsCountsViewModel_Factory.create(provideResultsRepositoryProvider, provideEffortRepositoryProvider));
    mapProviderFactoryBuilder$builder.put(ResultsQuestionsViewModel.class, (Provider) ResultsQuestionsViewModel_Factory.create(provideResultsRepositoryProvider, provideEffortRepositoryProvider, provideDispatcherProvider));
    mapProviderFactoryBuilder$builder.put(ResultsInteractionViewModel.class, (Provider) ResultsInteractionViewModel_Factory.create(provideEffortRepositoryProvider, provideResultsRepositoryProvider, provideInteractionRepositoryProvider));
    // The effort-list view model takes six inputs, including the reachability listener and the
    // dispatcher.
    mapProviderFactoryBuilder$builder.put(EffortListViewModel.class, (Provider) EffortListViewModel_Factory.create(provideCampaignRepositoryProvider, provideEffortRepositoryProvider, provideUserRepositoryProvider, provideInteractionRepositoryProvider, provideReachabilityListenerProvider, provideDispatcherProvider));
    // The map view model uses the effort, location, interaction and user repositories.
    mapProviderFactoryBuilder$builder.put(MapViewModel.class, (Provider) MapViewModel_Factory.create(provideEffortRepositoryProvider, provideLocationRepositoryProvider, provideInteractionRepositoryProvider, provideUserRepositoryProvider));
    // The assignment inside put both stores the provider in listViewModelProvider and registers
    // it, so the field and the map entry are the same object.
    mapProviderFactoryBuilder$builder.put(ListViewModel.class, (Provider) (listViewModelProvider = ListViewModel_Factory.create(provideEffortRepositoryProvider, provideLocationRepositoryProvider, provideAddressRepositoryProvider, providePersonRepositoryProvider, provideSharedPreferences$app_releaseProvider, provideInteractionRepositoryProvider)));
    // ListFilterViewModel depends only on shared preferences.
    mapProviderFactoryBuilder$builder.put(ListFilterViewModel.class, (Provider) (listFilterViewModelProvider = ListFilterViewModel_Factory.create(provideSharedPreferences$app_releaseProvider)));
    mapProviderFactoryBuilder$builder.put(ListDetailViewModel.class, (Provider) (listDetailViewModelProvider = ListDetailViewModel_Factory.create(provideAddressRepositoryProvider, provideLocationRepositoryProvider, provideEffortRepositoryProvider, provideInteractionRepositoryProvider)));
    // This is the only entry that uses the sub-address repository.
    mapProviderFactoryBuilder$builder.put(ListDetailDispositionViewModel.class, (Provider) (listDetailDispositionViewModelProvider = ListDetailDispositionViewModel_Factory.create(provideSubAddressRepositoryProvider, provideAddressRepositoryProvider, provideEffortRepositoryProvider, provideInteractionRepositoryProvider, providePersonRepositoryProvider)));
    // The five question view models share one shape: the campaign repository plus Resources.
    mapProviderFactoryBuilder$builder.put(MultipleChoiceViewModel.class, (Provider) (multipleChoiceViewModelProvider = MultipleChoiceViewModel_Factory.create(provideCampaignRepositoryProvider, provideResources$app_releaseProvider)));
    mapProviderFactoryBuilder$builder.put(MessageQuestionViewModel.class, (Provider) (messageQuestionViewModelProvider = MessageQuestionViewModel_Factory.create(provideCampaignRepositoryProvider, provideResources$app_releaseProvider)));
    mapProviderFactoryBuilder$builder.put(TextInputQuestionViewModel.class, (Provider) (textInputQuestionViewModelProvider = TextInputQuestionViewModel_Factory.create(provideCampaignRepositoryProvider, provideResources$app_releaseProvider)));
    mapProviderFactoryBuilder$builder.put(SignatureQuestionViewModel.class, (Provider) (signatureQuestionViewModelProvider = SignatureQuestionViewModel_Factory.create(provideCampaignRepositoryProvider, provideResources$app_releaseProvider)));
    mapProviderFactoryBuilder$builder.put(UnsupportedQuestionViewModel.class, (Provider) (unsupportedQuestionViewModelProvider = UnsupportedQuestionViewModel_Factory.create(provideCampaignRepositoryProvider, provideResources$app_releaseProvider)));
    // DispositionViewModel uses the effort, disposition and interaction repositories.
    mapProviderFactoryBuilder$builder.put(DispositionViewModel.class, (Provider) (dispositionViewModelProvider = DispositionViewModel_Factory.create(provideEffortRepositoryProvider, provideDispositionRepositoryProvider, provideInteractionRepositoryProvider)));
    // The app-info view model takes five inputs, among them the reachability listener.
    mapProviderFactoryBuilder$builder.put(AppInfoViewModel.class, (Provider) AppInfoViewModel_Factory.create(provideUserRepositoryProvider, provideEffortRepositoryProvider, provideCampaignRepositoryProvider, provideInteractionRepositoryProvider, provideReachabilityListenerProvider));
    // The logout view model needs only the user repository.
    mapProviderFactoryBuilder$builder.put(LogoutViewModel.class, (Provider) LogoutViewModel_Factory.create(provideUserRepositoryProvider));
    // Runs last because it needs the assisted map provider and the finished provider map. build()
    // freezes the 22 entries, and DoubleCheck makes the first get create the one
    // OrganizerViewModelFactory that all injectors share.
    this.organizerViewModelFactoryProvider = DoubleCheck.provider((Provider) OrganizerViewModelFactory_Factory.create(assistedSavedStateViewModelFactoryMapProvider, mapProviderFactoryBuilder$builder.build()));
  }

  // Must be called on the application before any activity asks it for injection, because it
  // installs the activity-level injector.
  @Override
  public void inject(OrganizerApp app) {
    // Delegates to the helper that sets both members.
    injectOrganizerApp(app);
  }

  // Sets two members, each from a fresh call: a new activity injector over the three activity
  // factories, and a new worker factory over the four worker factories.
  private OrganizerApp injectOrganizerApp(OrganizerApp instance) {
    // The application's dispatching injector is what routes each activity to its own subcomponent
    // by class.
    OrganizerApp_MembersInjector.injectDispatchingAndroidInjector(instance, activityInjector());
    // The worker factory lets worker instances receive repositories from this component.
    OrganizerApp_MembersInjector.injectWorkerFactory(instance, organizerWorkerFactory());
    return instance;
  }

  // Creates one subcomponent per MainActivity instance it is given.
  private final class MainActivitySubcomponentFactory implements LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent.Factory {
    @Override
    public LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      // A null activity throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  // Per-activity scope for MainActivity, holding 23 fragment subcomponent-factory providers. As an
  // inner class it reads the outer component's fields, including the shared view-model factory and
  // the activity-level factory providers.
  private final class MainActivitySubcomponentImpl implements LoggedInActivityModule_ContributeLoggedInActivity.MainActivitySubcomponent {
    private Provider<LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent.Factory> loadingFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent.Factory> resultsFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent.Factory> resultsCountsFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent.Factory> resultsQuestionsFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent.Factory> resultsInteractionsFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent.Factory> effortListFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent.Factory> listFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent.Factory> listFilterFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent.Factory> mapFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory> surveyFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent.Factory> multipleChoiceFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent.Factory> messageQuestionFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent.Factory> unsupportedQuestionFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent.Factory> textInputQuestionFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent.Factory> signatureQuestionFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent.Factory> navigationFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent.Factory> listDetailFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent.Factory> listDetailDispositionFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Factory> personInfoFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent.Factory> dispositionFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent.Factory> signatureModalFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent.Factory> appInfoFragmentSubcomponentFactoryProvider;

    private Provider<LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent.Factory> logoutFragmentSubcomponentFactoryProvider;

    /**
     * Takes the activity only to match the factory's call.
     */
    private MainActivitySubcomponentImpl(MainActivity activity) {

      // Assigns all 23 fragment factory providers so that fragmentInjector can find them.
      initialize(activity);

    }

    /**
     * Combines the outer component's three activity entries with this subcomponent's 23 fragment
     * entries. This gives 26, which matches the declared capacity.
     */
    @SuppressWarnings("rawtypes")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
      // Every key is a concrete class. A fragment subclass not listed here has no factory, and
      // injecting it through this map fails.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(26).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(LoginMethodSelection.class, (Provider) loginMethodSelectionSubcomponentFactoryProvider).put(LoginCampaignCode.class, (Provider) loginCampaignCodeSubcomponentFactoryProvider).put(LoadingFragment.class, (Provider) loadingFragmentSubcomponentFactoryProvider).put(ResultsFragment.class, (Provider) resultsFragmentSubcomponentFactoryProvider).put(ResultsCountsFragment.class, (Provider) resultsCountsFragmentSubcomponentFactoryProvider).put(ResultsQuestionsFragment.class, (Provider) resultsQuestionsFragmentSubcomponentFactoryProvider).put(ResultsInteractionsFragment.class, (Provider) resultsInteractionsFragmentSubcomponentFactoryProvider).put(EffortListFragment.class, (Provider) effortListFragmentSubcomponentFactoryProvider).put(ListFragment.class, (Provider) listFragmentSubcomponentFactoryProvider).put(ListFilterFragment.class, (Provider) listFilterFragmentSubcomponentFactoryProvider).put(MapFragment.class, (Provider) mapFragmentSubcomponentFactoryProvider).put(SurveyFragment.class, (Provider) surveyFragmentSubcomponentFactoryProvider).put(MultipleChoiceFragment.class, (Provider) multipleChoiceFragmentSubcomponentFactoryProvider).put(MessageQuestionFragment.class, (Provider) messageQuestionFragmentSubcomponentFactoryProvider).put(UnsupportedQuestionFragment.class, (Provider) unsupportedQuestionFragmentSubcomponentFactoryProvider).put(TextInputQuestionFragment.class, (Provider) textInputQuestionFragmentSubcomponentFactoryProvider).put(SignatureQuestionFragment.class, (Provider) signatureQuestionFragmentSubcomponentFactoryProvider).put(NavigationFragment.class, (Provider) navigationFragmentSubcomponentFactoryProvider).put(ListDetailFragment.class, (Provider) listDetailFragmentSubcomponentFactoryProvider).put(ListDetailDispositionFragment.class, (Provider) listDetailDispositionFragmentSubcomponentFactoryProvider).put(PersonInfoFragment.class, (Provider) personInfoFragmentSubcomponentFactoryProvider).put(DispositionFragment.class, (Provider) dispositionFragmentSubcomponentFactoryProvider).put(SignatureModalFragment.class, (Provider) signatureModalFragmentSubcomponentFactoryProvider).put(AppInfoFragment.class, (Provider) appInfoFragmentSubcomponentFactoryProvider).put(LogoutFragment.class, (Provider) logoutFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Creates a new fragment-level dispatching injector on each call. Like the activity injector,
     * it looks up only by class, because the string-keyed map is empty.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // The map returned above already includes the activity entries, so this injector can also
      // resolve the three activity classes.
      return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactoryMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * None of these providers depends on another, so the order of assignment here carries no rule.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity activity) {
      // Each anonymous provider below follows one rule: its get returns a new, stateless factory
      // for one fragment class.
      this.loadingFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent.Factory get(
            ) {
          // The loading-fragment factory is registered under LoadingFragment.class in the 26-entry
          // map.
          return new LoadingFragmentSubcomponentFactory();
        }
      };
      this.resultsFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent.Factory get(
            ) {
          // ResultsFragment has a factory like the rest, but its subcomponent's inject leaves the
          // fragment unchanged.
          return new ResultsFragmentSubcomponentFactory();
        }
      };
      this.resultsCountsFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent.Factory get(
            ) {
          // The results-counts fragment factory is keyed under ResultsCountsFragment.class.
          return new ResultsCountsFragmentSubcomponentFactory();
        }
      };
      this.resultsQuestionsFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent.Factory get(
            ) {
          // The results-questions fragment factory is keyed under ResultsQuestionsFragment.class.
          return new ResultsQuestionsFragmentSubcomponentFactory();
        }
      };
      this.resultsInteractionsFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent.Factory get(
            ) {
          // The results-interactions fragment factory is keyed under
          // ResultsInteractionsFragment.class.
          return new ResultsInteractionsFragmentSubcomponentFactory();
        }
      };
      this.effortListFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent.Factory get(
            ) {
          // The effort-list fragment factory is keyed under EffortListFragment.class.
          return new EffortListFragmentSubcomponentFactory();
        }
      };
      this.listFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent.Factory get(
            ) {
          // The list fragment factory is keyed under ListFragment.class.
          return new ListFragmentSubcomponentFactory();
        }
      };
      this.listFilterFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent.Factory get(
            ) {
          // The list-filter fragment factory is keyed under ListFilterFragment.class.
          return new ListFilterFragmentSubcomponentFactory();
        }
      };
      this.mapFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent.Factory get(
            ) {
          // The map fragment factory is keyed under MapFragment.class.
          return new MapFragmentSubcomponentFactory();
        }
      };
      this.surveyFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory get(
            ) {
          // The survey fragment factory; its subcomponent sets the fragment's abstract-factory
          // member rather than a view-model-factory member.
          return new SurveyFragmentSubcomponentFactory();
        }
      };
      this.multipleChoiceFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent.Factory get(
            ) {
          // The multiple-choice fragment factory is keyed under MultipleChoiceFragment.class.
          return new MultipleChoiceFragmentSubcomponentFactory();
        }
      };
      this.messageQuestionFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent.Factory get(
            ) {
          // The message-question fragment factory is keyed under MessageQuestionFragment.class.
          return new MessageQuestionFragmentSubcomponentFactory();
        }
      };
      this.unsupportedQuestionFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent.Factory get(
            ) {
          // The unsupported-question fragment factory is keyed under
          // UnsupportedQuestionFragment.class.
          return new UnsupportedQuestionFragmentSubcomponentFactory();
        }
      };
      this.textInputQuestionFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent.Factory get(
            ) {
          // The text-input-question fragment factory is keyed under
          // TextInputQuestionFragment.class.
          return new TextInputQuestionFragmentSubcomponentFactory();
        }
      };
      this.signatureQuestionFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent.Factory get(
            ) {
          // The signature-question fragment factory is keyed under
          // SignatureQuestionFragment.class.
          return new SignatureQuestionFragmentSubcomponentFactory();
        }
      };
      this.navigationFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent.Factory get(
            ) {
          // The navigation fragment factory is keyed under NavigationFragment.class.
          return new NavigationFragmentSubcomponentFactory();
        }
      };
      this.listDetailFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent.Factory get(
            ) {
          // The list-detail fragment factory is keyed under ListDetailFragment.class.
          return new ListDetailFragmentSubcomponentFactory();
        }
      };
      this.listDetailDispositionFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent.Factory get(
            ) {
          // The list-detail-disposition fragment factory is keyed under
          // ListDetailDispositionFragment.class.
          return new ListDetailDispositionFragmentSubcomponentFactory();
        }
      };
      this.personInfoFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Factory get(
            ) {
          // The person-info fragment factory; like the survey fragment, its subcomponent sets the
          // abstract-factory member.
          return new PersonInfoFragmentSubcomponentFactory();
        }
      };
      this.dispositionFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent.Factory get(
            ) {
          // The disposition fragment factory is keyed under DispositionFragment.class.
          return new DispositionFragmentSubcomponentFactory();
        }
      };
      this.signatureModalFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent.Factory get(
            ) {
          // The signature modal fragment factory is keyed under SignatureModalFragment.class.
          return new SignatureModalFragmentSubcomponentFactory();
        }
      };
      this.appInfoFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent.Factory get(
            ) {
          // The app-info fragment factory is keyed under AppInfoFragment.class.
          return new AppInfoFragmentSubcomponentFactory();
        }
      };
      this.logoutFragmentSubcomponentFactoryProvider = new Provider<LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent.Factory>() {
        @Override
        public LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent.Factory get(
            ) {
          // The logout fragment factory is keyed under LogoutFragment.class; it is the last of the
          // 23.
          return new LogoutFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Called once per MainActivity instance through its subcomponent.
     */
    @Override
    public void inject(MainActivity activity) {
      // Delegates to the helper that sets both members.
      injectMainActivity(activity);
    }

    /**
     * Sets a fresh fragment injector, then the shared view-model factory. Getting the factory
     * builds no repository or view model, because its maps hold providers and assisted factories
     * that act only on request.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // This is how fragments hosted in MainActivity find their subcomponents through the 26-entry
      // map.
      MainActivity_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjector());
      // The first get anywhere creates the cached OrganizerViewModelFactory; later gets from every
      // injector return the same instance.
      MainActivity_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Pattern shared by every fragment factory below: a null check, then a new subcomponent for
     * that one fragment.
     */
    private final class LoadingFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent create(
          LoadingFragment fragment) {
        // A null fragment throws NullPointerException before any subcomponent exists.
        Preconditions.checkNotNull(fragment);
        return new LoadingFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds no fields; its only job is to set the fragment's view-model factory.
     */
    private final class LoadingFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeLoadingFragment.LoadingFragmentSubcomponent {
      private LoadingFragmentSubcomponentImpl(LoadingFragment fragment) {
      }

      @Override
      public void inject(LoadingFragment fragment) {
        injectLoadingFragment(fragment);
      }

      /**
       * Gives LoadingFragment the shared factory. Any view model obtained from that factory is
       * built at the time of the request.
       */
      private LoadingFragment injectLoadingFragment(LoadingFragment instance) {
        LoadingFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the results fragment's subcomponent.
     */
    private final class ResultsFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent create(
          ResultsFragment fragment) {
        // The same null check as the other fragment factories.
        Preconditions.checkNotNull(fragment);
        return new ResultsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * The constructor and inject both leave ResultsFragment untouched, so this binding sets no
     * member on it.
     */
    private final class ResultsFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeResultsFragment.ResultsFragmentSubcomponent {
      private ResultsFragmentSubcomponentImpl(ResultsFragment fragment) {
      }

      /**
       * Intentionally performs no member assignment on the fragment.
       */
      @Override
      public void inject(ResultsFragment fragment) {
      }
    }

    /**
     * Factory for the results-counts subcomponent.
     */
    private final class ResultsCountsFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent create(
          ResultsCountsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ResultsCountsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ResultsCountsFragment.
     */
    private final class ResultsCountsFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeResultsCountsFragment.ResultsCountsFragmentSubcomponent {
      private ResultsCountsFragmentSubcomponentImpl(ResultsCountsFragment fragment) {
      }

      @Override
      public void inject(ResultsCountsFragment fragment) {
        injectResultsCountsFragment(fragment);
      }

      private ResultsCountsFragment injectResultsCountsFragment(ResultsCountsFragment instance) {
        // The shared factory can build ResultsCountsViewModel from the results and effort
        // repositories.
        ResultsCountsFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the results-questions subcomponent.
     */
    private final class ResultsQuestionsFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent create(
          ResultsQuestionsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ResultsQuestionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ResultsQuestionsFragment.
     */
    private final class ResultsQuestionsFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeResultsQuestionsFragment.ResultsQuestionsFragmentSubcomponent {
      private ResultsQuestionsFragmentSubcomponentImpl(ResultsQuestionsFragment fragment) {
      }

      @Override
      public void inject(ResultsQuestionsFragment fragment) {
        injectResultsQuestionsFragment(fragment);
      }

      private ResultsQuestionsFragment injectResultsQuestionsFragment(
          ResultsQuestionsFragment instance) {
        // The shared factory holds ResultsQuestionsViewModel, which takes the results and effort
        // repositories and the dispatcher.
        ResultsQuestionsFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the results-interactions subcomponent.
     */
    private final class ResultsInteractionsFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent create(
          ResultsInteractionsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ResultsInteractionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ResultsInteractionsFragment.
     */
    private final class ResultsInteractionsFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeResultsInteractionsFragment.ResultsInteractionsFragmentSubcomponent {
      private ResultsInteractionsFragmentSubcomponentImpl(ResultsInteractionsFragment fragment) {
      }

      @Override
      public void inject(ResultsInteractionsFragment fragment) {
        injectResultsInteractionsFragment(fragment);
      }

      private ResultsInteractionsFragment injectResultsInteractionsFragment(
          ResultsInteractionsFragment instance) {
        // The same OrganizerViewModelFactory instance that every other fragment receives.
        ResultsInteractionsFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the effort-list subcomponent.
     */
    private final class EffortListFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent create(
          EffortListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EffortListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on EffortListFragment.
     */
    private final class EffortListFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeEffortListFragment.EffortListFragmentSubcomponent {
      private EffortListFragmentSubcomponentImpl(EffortListFragment fragment) {
      }

      @Override
      public void inject(EffortListFragment fragment) {
        injectEffortListFragment(fragment);
      }

      private EffortListFragment injectEffortListFragment(EffortListFragment instance) {
        // The shared factory's map includes EffortListViewModel with its six inputs.
        EffortListFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the list-fragment subcomponent.
     */
    private final class ListFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent create(
          ListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ListFragment.
     */
    private final class ListFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeListFragment.ListFragmentSubcomponent {
      private ListFragmentSubcomponentImpl(ListFragment fragment) {
      }

      @Override
      public void inject(ListFragment fragment) {
        injectListFragment(fragment);
      }

      private ListFragment injectListFragment(ListFragment instance) {
        // ListViewModel's provider in the factory's map is the same object stored in
        // listViewModelProvider.
        ListFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the list-filter subcomponent.
     */
    private final class ListFilterFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent create(
          ListFilterFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ListFilterFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ListFilterFragment.
     */
    private final class ListFilterFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeListFilterFragment.ListFilterFragmentSubcomponent {
      private ListFilterFragmentSubcomponentImpl(ListFilterFragment fragment) {
      }

      @Override
      public void inject(ListFilterFragment fragment) {
        injectListFilterFragment(fragment);
      }

      private ListFilterFragment injectListFilterFragment(ListFilterFragment instance) {
        // ListFilterViewModel in the shared map depends only on shared preferences.
        ListFilterFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the map-fragment subcomponent.
     */
    private final class MapFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent create(
          MapFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MapFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on MapFragment.
     */
    private final class MapFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeMapFragment.MapFragmentSubcomponent {
      private MapFragmentSubcomponentImpl(MapFragment fragment) {
      }

      @Override
      public void inject(MapFragment fragment) {
        injectMapFragment(fragment);
      }

      private MapFragment injectMapFragment(MapFragment instance) {
        // MapViewModel in the shared map draws on the effort, location, interaction and user
        // repositories.
        MapFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the survey subcomponent.
     */
    private final class SurveyFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent create(
          SurveyFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SurveyFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Unlike most fragments, SurveyFragment receives the factory through its abstract-factory
     * member.
     */
    private final class SurveyFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeSurveyFragment.SurveyFragmentSubcomponent {
      private SurveyFragmentSubcomponentImpl(SurveyFragment fragment) {
      }

      @Override
      public void inject(SurveyFragment fragment) {
        injectSurveyFragment(fragment);
      }

      private SurveyFragment injectSurveyFragment(SurveyFragment instance) {
        // The same OrganizerViewModelFactory instance, passed as an abstract factory. Its assisted
        // map holds the SurveyViewModel factory.
        SurveyFragment_MembersInjector.injectAbstractFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the multiple-choice subcomponent.
     */
    private final class MultipleChoiceFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent create(
          MultipleChoiceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MultipleChoiceFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on MultipleChoiceFragment.
     */
    private final class MultipleChoiceFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeMultipleChoiceFragment.MultipleChoiceFragmentSubcomponent {
      private MultipleChoiceFragmentSubcomponentImpl(MultipleChoiceFragment fragment) {
      }

      @Override
      public void inject(MultipleChoiceFragment fragment) {
        injectMultipleChoiceFragment(fragment);
      }

      private MultipleChoiceFragment injectMultipleChoiceFragment(MultipleChoiceFragment instance) {
        // MultipleChoiceViewModel in the shared map takes the campaign repository and Resources.
        MultipleChoiceFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the message-question subcomponent.
     */
    private final class MessageQuestionFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent create(
          MessageQuestionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new MessageQuestionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on MessageQuestionFragment.
     */
    private final class MessageQuestionFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeMessagePrimFragment.MessageQuestionFragmentSubcomponent {
      private MessageQuestionFragmentSubcomponentImpl(MessageQuestionFragment fragment) {
      }

      @Override
      public void inject(MessageQuestionFragment fragment) {
        injectMessageQuestionFragment(fragment);
      }

      private MessageQuestionFragment injectMessageQuestionFragment(
          MessageQuestionFragment instance) {
        // MessageQuestionViewModel uses the same two inputs as the other question view models.
        MessageQuestionFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the unsupported-question subcomponent.
     */
    private final class UnsupportedQuestionFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent create(
          UnsupportedQuestionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UnsupportedQuestionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on UnsupportedQuestionFragment.
     */
    private final class UnsupportedQuestionFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeUnsupportedPrimFragment.UnsupportedQuestionFragmentSubcomponent {
      private UnsupportedQuestionFragmentSubcomponentImpl(UnsupportedQuestionFragment fragment) {
      }

      @Override
      public void inject(UnsupportedQuestionFragment fragment) {
        injectUnsupportedQuestionFragment(fragment);
      }

      private UnsupportedQuestionFragment injectUnsupportedQuestionFragment(
          UnsupportedQuestionFragment instance) {
        // The shared factory's map includes UnsupportedQuestionViewModel over the campaign
        // repository and Resources.
        UnsupportedQuestionFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the text-input-question subcomponent.
     */
    private final class TextInputQuestionFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent create(
          TextInputQuestionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TextInputQuestionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on TextInputQuestionFragment.
     */
    private final class TextInputQuestionFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeTextInputPrimFragment.TextInputQuestionFragmentSubcomponent {
      private TextInputQuestionFragmentSubcomponentImpl(TextInputQuestionFragment fragment) {
      }

      @Override
      public void inject(TextInputQuestionFragment fragment) {
        injectTextInputQuestionFragment(fragment);
      }

      private TextInputQuestionFragment injectTextInputQuestionFragment(
          TextInputQuestionFragment instance) {
        // TextInputQuestionViewModel is registered in the shared map with the campaign repository
        // and Resources.
        TextInputQuestionFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the signature-question subcomponent.
     */
    private final class SignatureQuestionFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent create(
          SignatureQuestionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SignatureQuestionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on SignatureQuestionFragment.
     */
    private final class SignatureQuestionFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeSignaturePrimFragment.SignatureQuestionFragmentSubcomponent {
      private SignatureQuestionFragmentSubcomponentImpl(SignatureQuestionFragment fragment) {
      }

      @Override
      public void inject(SignatureQuestionFragment fragment) {
        injectSignatureQuestionFragment(fragment);
      }

      private SignatureQuestionFragment injectSignatureQuestionFragment(
          SignatureQuestionFragment instance) {
        // SignatureQuestionViewModel is registered in the shared map with the campaign repository
        // and Resources.
        SignatureQuestionFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the navigation-fragment subcomponent.
     */
    private final class NavigationFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent create(
          NavigationFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new NavigationFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on NavigationFragment.
     */
    private final class NavigationFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeDrawerFragment.NavigationFragmentSubcomponent {
      private NavigationFragmentSubcomponentImpl(NavigationFragment fragment) {
      }

      @Override
      public void inject(NavigationFragment fragment) {
        injectNavigationFragment(fragment);
      }

      private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
        // NavigationViewModel in the shared map uses the effort and campaign repositories.
        NavigationFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the list-detail subcomponent.
     */
    private final class ListDetailFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent create(
          ListDetailFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ListDetailFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ListDetailFragment.
     */
    private final class ListDetailFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeListAddressFragment.ListDetailFragmentSubcomponent {
      private ListDetailFragmentSubcomponentImpl(ListDetailFragment fragment) {
      }

      @Override
      public void inject(ListDetailFragment fragment) {
        injectListDetailFragment(fragment);
      }

      private ListDetailFragment injectListDetailFragment(ListDetailFragment instance) {
        // ListDetailViewModel in the shared map uses the address, location, effort and interaction
        // repositories.
        ListDetailFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the list-detail-disposition subcomponent.
     */
    private final class ListDetailDispositionFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent create(
          ListDetailDispositionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ListDetailDispositionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on ListDetailDispositionFragment.
     */
    private final class ListDetailDispositionFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeListSubAddressFragment.ListDetailDispositionFragmentSubcomponent {
      private ListDetailDispositionFragmentSubcomponentImpl(ListDetailDispositionFragment fragment) {
      }

      @Override
      public void inject(ListDetailDispositionFragment fragment) {
        injectListDetailDispositionFragment(fragment);
      }

      private ListDetailDispositionFragment injectListDetailDispositionFragment(
          ListDetailDispositionFragment instance) {
        // ListDetailDispositionViewModel is the only shared-map entry built with the sub-address
        // repository.
        ListDetailDispositionFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the person-info subcomponent.
     */
    private final class PersonInfoFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent create(
          PersonInfoFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new PersonInfoFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * PersonInfoFragment, like SurveyFragment, receives the factory through its abstract-factory
     * member.
     */
    private final class PersonInfoFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributePersonInfoFragment.PersonInfoFragmentSubcomponent {
      private PersonInfoFragmentSubcomponentImpl(PersonInfoFragment fragment) {
      }

      @Override
      public void inject(PersonInfoFragment fragment) {
        injectPersonInfoFragment(fragment);
      }

      private PersonInfoFragment injectPersonInfoFragment(PersonInfoFragment instance) {
        // The assisted map inside this shared factory holds the PersonInfoViewModel factory.
        PersonInfoFragment_MembersInjector.injectAbstractFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the disposition subcomponent.
     */
    private final class DispositionFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent create(
          DispositionFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DispositionFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on DispositionFragment.
     */
    private final class DispositionFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeDispositionFragment.DispositionFragmentSubcomponent {
      private DispositionFragmentSubcomponentImpl(DispositionFragment fragment) {
      }

      @Override
      public void inject(DispositionFragment fragment) {
        injectDispositionFragment(fragment);
      }

      private DispositionFragment injectDispositionFragment(DispositionFragment instance) {
        // DispositionViewModel in the shared map uses the effort, disposition and interaction
        // repositories.
        DispositionFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the signature-modal subcomponent.
     */
    private final class SignatureModalFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent create(
          SignatureModalFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SignatureModalFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on SignatureModalFragment.
     */
    private final class SignatureModalFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeSignatureModalFragment.SignatureModalFragmentSubcomponent {
      private SignatureModalFragmentSubcomponentImpl(SignatureModalFragment fragment) {
      }

      @Override
      public void inject(SignatureModalFragment fragment) {
        injectSignatureModalFragment(fragment);
      }

      private SignatureModalFragment injectSignatureModalFragment(SignatureModalFragment instance) {
        // The same shared factory instance as the signature-question fragment receives.
        SignatureModalFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the app-info subcomponent.
     */
    private final class AppInfoFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent create(
          AppInfoFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AppInfoFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on AppInfoFragment.
     */
    private final class AppInfoFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeAppInfoFragment.AppInfoFragmentSubcomponent {
      private AppInfoFragmentSubcomponentImpl(AppInfoFragment fragment) {
      }

      @Override
      public void inject(AppInfoFragment fragment) {
        injectAppInfoFragment(fragment);
      }

      private AppInfoFragment injectAppInfoFragment(AppInfoFragment instance) {
        // AppInfoViewModel in the shared map takes four repositories and the reachability
        // listener.
        AppInfoFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Factory for the logout subcomponent, the last fragment binding under MainActivity.
     */
    private final class LogoutFragmentSubcomponentFactory implements LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent.Factory {
      @Override
      public LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent create(
          LogoutFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LogoutFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on LogoutFragment.
     */
    private final class LogoutFragmentSubcomponentImpl implements LoggedInFragmentBuilderModule_ContributeLogoutFragment.LogoutFragmentSubcomponent {
      private LogoutFragmentSubcomponentImpl(LogoutFragment fragment) {
      }

      @Override
      public void inject(LogoutFragment fragment) {
        injectLogoutFragment(fragment);
      }

      private LogoutFragment injectLogoutFragment(LogoutFragment instance) {
        // LogoutViewModel in the shared map needs only the user repository.
        LogoutFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  // Creates one subcomponent per LoginMethodSelection instance.
  private final class LoginMethodSelectionSubcomponentFactory implements LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent.Factory {
    @Override
    public LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent create(
        LoginMethodSelection selection) {
      // A null activity throws NullPointerException here.
      Preconditions.checkNotNull(selection);
      return new LoginMethodSelectionSubcomponentImpl(selection);
    }
  }

  // Holds no fields; it sets two members using the outer component's state.
  private final class LoginMethodSelectionSubcomponentImpl implements LoginActivityModule_ContributesLoginMethodSelectionInjector.LoginMethodSelectionSubcomponent {
    private LoginMethodSelectionSubcomponentImpl(LoginMethodSelection selection) {
    }

    @Override
    public void inject(LoginMethodSelection selection) {
      injectLoginMethodSelection(selection);
    }

    /**
     * Sets two members: the activity-level injector and the shared view-model factory.
     */
    private LoginMethodSelection injectLoginMethodSelection(LoginMethodSelection instance) {
      // This is the three-entry activity injector, not a fragment injector, so no fragment classes
      // can be resolved through it.
      LoginMethodSelection_MembersInjector.injectDispatchingActivityInjector(instance, activityInjector());
      // The same cached OrganizerViewModelFactory that the MainActivity scope uses; the odd
      // injector name is used as it stands.
      LoginMethodSelection_MembersInjector.injectViewModelFacotry(instance, organizerViewModelFactoryProvider.get());
      return instance;
    }
  }

  // Creates one subcomponent per LoginCampaignCode instance.
  private final class LoginCampaignCodeSubcomponentFactory implements LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent.Factory {
    @Override
    public LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent create(
        LoginCampaignCode code) {
      // A null activity throws NullPointerException here.
      Preconditions.checkNotNull(code);
      return new LoginCampaignCodeSubcomponentImpl(code);
    }
  }

  // Per-activity scope for LoginCampaignCode, adding the single fragment binding it needs.
  private final class LoginCampaignCodeSubcomponentImpl implements LoginCampaignCodeActivityModule_ContributesLoginCampaignCodeActivityInjector.LoginCampaignCodeSubcomponent {
    /**
     * The one fragment-level factory provider owned by this scope.
     */
    private Provider<LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent.Factory> loginCampaignCodeFragmentSubcomponentFactoryProvider;

    /**
     * Takes the activity only to match the factory's call.
     */
    private LoginCampaignCodeSubcomponentImpl(LoginCampaignCode code) {

      // Assigns the fragment factory provider before fragmentInjector can be used.
      initialize(code);

    }

    /**
     * The outer three activity entries plus LoginCampaignCodeFragment give 4, matching the
     * declared capacity. Fragments from the MainActivity scope are absent, so they cannot be
     * injected under this activity.
     */
    @SuppressWarnings("rawtypes")
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
      // The activity-level fields resolve to the outer component's providers through inner-class
      // access.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(4).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(LoginMethodSelection.class, (Provider) loginMethodSelectionSubcomponentFactoryProvider).put(LoginCampaignCode.class, (Provider) loginCampaignCodeSubcomponentFactoryProvider).put(LoginCampaignCodeFragment.class, (Provider) loginCampaignCodeFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Creates a new fragment-level injector per call over the four-entry map, looking up by class
     * only.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactoryMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * A single assignment; no other provider depends on it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginCampaignCode code) {
      this.loginCampaignCodeFragmentSubcomponentFactoryProvider = new Provider<LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent.Factory>() {
        @Override
        public LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent.Factory get(
            ) {
          // Each get returns a new, stateless fragment factory.
          return new LoginCampaignCodeFragmentSubcomponentFactory();
        }
      };
    }

    /**
     * Called once per LoginCampaignCode instance.
     */
    @Override
    public void inject(LoginCampaignCode code) {
      injectLoginCampaignCode(code);
    }

    /**
     * Only the dispatching injector is set on this activity. The view-model factory goes to its
     * fragment instead.
     */
    private LoginCampaignCode injectLoginCampaignCode(LoginCampaignCode instance) {
      // This injector is what lets LoginCampaignCodeFragment find its subcomponent when it asks
      // the host for injection.
      LoginCampaignCode_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjector());
      return instance;
    }

    /**
     * The only fragment factory under LoginCampaignCode.
     */
    private final class LoginCampaignCodeFragmentSubcomponentFactory implements LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent.Factory {
      @Override
      public LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent create(
          LoginCampaignCodeFragment fragment) {
        // A null fragment throws NullPointerException before a subcomponent is created.
        Preconditions.checkNotNull(fragment);
        return new LoginCampaignCodeFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Sets only the view-model factory on LoginCampaignCodeFragment.
     */
    private final class LoginCampaignCodeFragmentSubcomponentImpl implements LoginCampaignCodeFragmentBuildersModule_ContributeLoginCampaignCodeFragment.LoginCampaignCodeFragmentSubcomponent {
      private LoginCampaignCodeFragmentSubcomponentImpl(LoginCampaignCodeFragment fragment) {
      }

      @Override
      public void inject(LoginCampaignCodeFragment fragment) {
        injectLoginCampaignCodeFragment(fragment);
      }

      private LoginCampaignCodeFragment injectLoginCampaignCodeFragment(
          LoginCampaignCodeFragment instance) {
        // The shared factory's map includes LoginCampaignCodeFragmentViewModel, built from the
        // login, user and push-notification repositories, shared preferences and the dispatcher.
        LoginCampaignCodeFragment_MembersInjector.injectViewModelFactory(instance, organizerViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  // Collects the four modules the component needs. Each setter rejects null at once, and build
  // rejects any module that was never set.
  public static final class Builder {
    /**
     * Unset until apiModule is called; build throws if it is still null.
     */
    private ApiModule apiModule;

    private RepositoryModule repositoryModule;

    private DatabaseModule databaseModule;

    private ContextModule contextModule;

    /**
     * Private, so callers obtain a Builder only through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Setting a module twice keeps the last value; null throws NullPointerException.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same rule: null is rejected, and a later call replaces an earlier one.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Same rule for the database module, whose instance backs the cached AppDatabase.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Same rule for the context module, which supplies Context, Resources and shared preferences.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Checks all four modules before constructing anything. For example, omitting contextModule
     * makes the fourth check throw IllegalStateException, and no provider is wired.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // Every check has passed, so the constructor can run initialize with four non-null modules.
      return new DaggerApplicationComponent(apiModule, repositoryModule, databaseModule, contextModule);
    }
  }
}
