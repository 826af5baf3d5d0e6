/*
 * Builds the data layer for dependency injection: each provider combines network APIs, database
 * DAOs and other repositories into one concrete repository and returns it as its interface type.
 * Repositories are chained. Asking for a CampaignRepository makes Dagger first build an
 * EffortRepository, which needs the user, person, survey, disposition, interaction and location
 * repositories, and those in turn pull in the address and push-notification repositories. No
 * method here carries a scope annotation, so Dagger runs the provider on every request and each
 * consumer gets its own new instance. The module builds no APIs or DAOs itself; it only consumes
 * them.
 */
package com.galvanor.android.di.modules

import com.galvanor.android.api.CampaignApi
import com.galvanor.android.api.DispositionApi
import com.galvanor.android.api.InteractionApi
import com.galvanor.android.api.LocationApi
import com.galvanor.android.api.LoginApi
import com.galvanor.android.api.PersonApi
import com.galvanor.android.api.PushNotificationApi
import com.galvanor.android.api.SurveyApi
import com.galvanor.android.datastore.AddressDao
import com.galvanor.android.datastore.AnswerDao
import com.galvanor.android.datastore.AppDatabase
import com.galvanor.android.datastore.CampaignDao
import com.galvanor.android.datastore.DispositionDao
import com.galvanor.android.datastore.EffortDao
import com.galvanor.android.datastore.InteractionDao
import com.galvanor.android.datastore.LocationsDao
import com.galvanor.android.datastore.PersonDao
import com.galvanor.android.datastore.PersonFieldsDao
import com.galvanor.android.datastore.SubAddressDao
import com.galvanor.android.datastore.SurveyDao
import com.galvanor.android.datastore.UserDao
import com.galvanor.android.repositories.AddressRepository
import com.galvanor.android.repositories.AddressRepositoryImp
import com.galvanor.android.repositories.CampaignRepository
import com.galvanor.android.repositories.CampaignRepositoryImp
import com.galvanor.android.repositories.DispositionRepository
import com.galvanor.android.repositories.DispositionRepositoryImp
import com.galvanor.android.repositories.EffortRepository
import com.galvanor.android.repositories.EffortRepositoryImp
import com.galvanor.android.repositories.InteractionRepository
import com.galvanor.android.repositories.InteractionRepositoryImp
import com.galvanor.android.repositories.LocationRepository
import com.galvanor.android.repositories.LocationRepositoryImp
import com.galvanor.android.repositories.LoginRepository
import com.galvanor.android.repositories.LoginRepositoryImp
import com.galvanor.android.repositories.PersonRepository
import com.galvanor.android.repositories.PersonRepositoryImp
import com.galvanor.android.repositories.PushNotificationRepository
import com.galvanor.android.repositories.PushNotificationRepositoryImp
import com.galvanor.android.repositories.ResultsRepository
import com.galvanor.android.repositories.ResultsRepositoryImpl
import com.galvanor.android.repositories.SubAddressRepository
import com.galvanor.android.repositories.SubAddressRepositoryImp
import com.galvanor.android.repositories.SurveyRepository
import com.galvanor.android.repositories.SurveyRepositoryImp
import com.galvanor.android.repositories.UserRepository
import com.galvanor.android.repositories.UserRepositoryImp
import com.galvanor.android.util.DefaultDispatcherProvider
import com.galvanor.android.util.DispatcherProvider
import com.galvanor.android.util.ResponseSubmitter
import com.galvanor.android.util.ResponseSubmitterImp

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

/**
 * Because the module takes constructor parameters, Dagger cannot create it on its own, and the
 * component's builder must be handed an instance. deviceId reaches only the push-notification
 * repository, and versionName and environment reach only the interaction repository.
 */
@Module
class RepositoryModule(
    private val deviceId: String,
    private val versionName: String,
    private val environment: String
) {

    @Provides
    fun provideLoginRepository(
        loginApi: LoginApi,
        dispatcherProvider: DispatcherProvider
    ): LoginRepository {
        return LoginRepositoryImp(loginApi, dispatcherProvider)
    }

    /**
     * Each CampaignRepository built here brings a fresh EffortRepository, and through it the whole
     * chain of repositories below, because nothing is cached between requests.
     */
    @Provides
    fun provideCampaignRepository(
        campaignApi: CampaignApi,
        campaignDao: CampaignDao,
        effortRepository: EffortRepository,
        dispatcherProvider: DispatcherProvider
    ): CampaignRepository {
        return CampaignRepositoryImp(campaignApi, campaignDao, effortRepository, dispatcherProvider)
    }

    /**
     * Worked count for one call: PersonRepository is built twice, once directly and once inside
     * InteractionRepository. LocationRepository is built three times: once directly and once under
     * each PersonRepository. Adding a CampaignRepository or EffortRepository parameter to any of
     * these six dependencies would form a cycle, which Dagger rejects at compile time.
     */
    @Provides
    fun provideEffortRepository(
        effortDao: EffortDao,
        userRepository: UserRepository,
        personRepository: PersonRepository,
        surveyRepository: SurveyRepository,
        dispositionRepository: DispositionRepository,
        interactionRepository: InteractionRepository,
        locationRepository: LocationRepository,
        dispatcherProvider: DispatcherProvider
    ): EffortRepository {
        return EffortRepositoryImp(
            effortDao,
            userRepository,
            personRepository,
            surveyRepository,
            dispositionRepository,
            interactionRepository,
            locationRepository,
            dispatcherProvider
        )
    }

    /**
     * Unlike the other repositories, it receives the whole AppDatabase and the raw OkHttpClient
     * rather than a typed API. It also receives the push-notification repository, which carries
     * the module's deviceId.
     */
    @Provides
    fun provideUserRepository(
        userDao: UserDao,
        appDatabase: AppDatabase,
        apiClient: OkHttpClient,
        pushNotificationRepository: PushNotificationRepository,
        dispatcherProvider: DispatcherProvider
    ): UserRepository {
        return UserRepositoryImp(
            userDao,
            appDatabase,
            apiClient,
            pushNotificationRepository,
            dispatcherProvider
        )
    }

    /**
     * The constructor takes the two DAOs before the API, which differs from this method's
     * parameter order, so keep the call's argument order matching the constructor when editing.
     * The Effort, Interaction and Results repositories each request a PersonRepository, and being
     * unscoped, each gets a separate one.
     */
    @Provides
    fun providePersonRepository(
        personApi: PersonApi,
        personDao: PersonDao,
        personFieldsDao: PersonFieldsDao,
        addressRepository: AddressRepository,
        locationRepository: LocationRepository,
        dispatcherProvider: DispatcherProvider
    ): PersonRepository {
        return PersonRepositoryImp(
            personDao,
            personFieldsDao,
            personApi,
            addressRepository,
            locationRepository,
            dispatcherProvider
        )
    }

    @Provides
    fun provideSurveyRepository(
        surveyApi: SurveyApi,
        surveyDao: SurveyDao,
        dispatcherProvider: DispatcherProvider
    ): SurveyRepository {
        return SurveyRepositoryImp(surveyApi, surveyDao, dispatcherProvider)
    }

    @Provides
    fun provideDispositionRepository(
        dispositionApi: DispositionApi,
        dispositionDao: DispositionDao,
        dispatcherProvider: DispatcherProvider
    ): DispositionRepository {
        return DispositionRepositoryImp(dispositionApi, dispositionDao, dispatcherProvider)
    }


    /**
     * This is one of the two providers that pass the module's constructor values. versionName and
     * environment are both Strings, so swapping their positions would still compile; they must
     * stay in the order the constructor expects.
     */
    @Provides
    fun provideInteractionRepository(
        interactionDao: InteractionDao,
        answerDao: AnswerDao,
        interactionApi: InteractionApi,
        personRepository: PersonRepository,
        dispatcherProvider: DispatcherProvider
    ): InteractionRepository {
        return InteractionRepositoryImp(
            interactionDao,
            answerDao,
            interactionApi,
            personRepository,
            versionName,
            environment,
            dispatcherProvider
        )
    }

    /**
     * It takes PersonDao rather than PersonRepository. PersonRepository already depends on
     * LocationRepository, so requesting it here would close a cycle that Dagger refuses to build.
     */
    @Provides
    fun provideLocationRepository(
        locationApi: LocationApi,
        locationsDao: LocationsDao,
        addressDao: AddressDao,
        subAddressDao: SubAddressDao,
        personDao: PersonDao,
        dispatcherProvider: DispatcherProvider
    ): LocationRepository {
        return LocationRepositoryImp(
            locationApi,
            locationsDao,
            addressDao,
            subAddressDao,
            personDao,
            dispatcherProvider
        )
    }

    @Provides
    fun provideAddressRepository(
        addressDao: AddressDao,
        dispatcherProvider: DispatcherProvider
    ): AddressRepository {
        return AddressRepositoryImp(addressDao, dispatcherProvider)
    }

    @Provides
    fun provideSubAddressRepository(
        subAddressDao: SubAddressDao,
        dispatcherProvider: DispatcherProvider
    ): SubAddressRepository {
        return SubAddressRepositoryImp(subAddressDao, dispatcherProvider)
    }

    /**
     * Each request builds its own Person, Address, Interaction, Disposition and Survey
     * repositories, so none of them are shared with the instances inside the EffortRepository
     * chain.
     */
    @Provides
    fun provideResultsRepository(
        personRepository: PersonRepository,
        addressRepository: AddressRepository,
        interactionRepository: InteractionRepository,
        dispositionRepository: DispositionRepository,
        surveyRepository: SurveyRepository,
        dispatcherProvider: DispatcherProvider
    ): ResultsRepository {
        return ResultsRepositoryImpl(
            personRepository,
            addressRepository,
            interactionRepository,
            dispositionRepository,
            surveyRepository,
            dispatcherProvider
        )
    }

    /**
     * Its only dependency is an InteractionRepository, which in turn brings a PersonRepository
     * with its address and location repositories.
     */
    @Provides
    fun providesResponseSubmitter(interactionRepository: InteractionRepository): ResponseSubmitter {
        return ResponseSubmitterImp(interactionRepository)
    }

    @Provides
    fun providesPushNotificationRepository(
        pushNotificationApi: PushNotificationApi
    ): PushNotificationRepository {
        // deviceId is passed through unchanged from the module's constructor.
        return PushNotificationRepositoryImp(pushNotificationApi, deviceId)
    }

    /**
     * Every provider in this module receives this binding. Since it is unscoped, each one gets a
     * separate DefaultDispatcherProvider, and swapping the class returned here changes it for all
     * of them.
     */
    @Provides
    fun provideDispatcherProvider(): DispatcherProvider {
        return DefaultDispatcherProvider()
    }
}
