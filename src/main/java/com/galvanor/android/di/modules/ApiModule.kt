/*
 * Builds two Retrofit stacks against one base URL: an unauthenticated one for LoginApi and an
 * authenticated one for the other service interfaces. Each stack is an OkHttpClient with 60-second
 * read and connect timeouts, a logging interceptor and a named list of extra interceptors, plus a
 * Moshi converter. The @Named qualifiers keep the two interceptor lists and the two Retrofit
 * instances apart, since they share types. Only the authenticated OkHttpClient is scoped, so
 * Retrofit and API objects are rebuilt on each injection but reuse that one client.
 */
package com.galvanor.android.di.modules

import android.content.Context
import android.content.pm.ApplicationInfo

import com.galvanor.android.api.CampaignApi
import com.galvanor.android.api.DispositionApi
import com.galvanor.android.api.InteractionApi
import com.galvanor.android.api.LocationApi
import com.galvanor.android.api.LoginApi
import com.galvanor.android.api.PersonApi
import com.galvanor.android.api.PushNotificationApi
import com.galvanor.android.api.SurveyApi
import com.galvanor.android.api.interceptors.AuthInterceptor
import com.galvanor.android.api.interceptors.BaseInterceptor
import com.galvanor.android.util.ReachabilityListener
import com.galvanor.android.util.ReachabilityListenerImp
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(includes = [
    ViewModelModule::class,
    RepositoryModule::class])
/**
 * The component's creator must pass these values in, because Dagger cannot construct a module that
 * has constructor parameters; context drives the logging level and the reachability listener.
 */
class ApiModule (private val baseUrl: String, private val apiKey: String, private val deviceId: String, val context: Context){

    /** Request and response bodies are logged only by debuggable builds. */
    private fun bodyLoggingLevel() =
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    @Provides
    @Named("unauthenticatedInterceptors")
    fun provideUnauthenticatedInterceptors() : ArrayList<Interceptor>{
        // Holds only a BaseInterceptor built from apiKey and deviceId, and no AuthInterceptor, so
        // login requests go out without it.
        val interceptors = arrayListOf<Interceptor>()
        interceptors.add(BaseInterceptor(apiKey, deviceId))
        return interceptors
    }

    @Provides
    @Named("unauthenticatedRetrofit")
    fun provideUnauthenticatedRetrofit(@Named("unauthenticatedInterceptors") unauthenticatedInterceptors: ArrayList<Interceptor>): Retrofit {
        // A new logging interceptor and client are built on every call, because this stack has no
        // scope.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = bodyLoggingLevel()
        val okClientBuilder = OkHttpClient.Builder()

        // This Moshi has only the reflective Kotlin factory, with no Date or QuestionType adapter,
        // so login models parse without them.
        val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

        okClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        okClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        // OkHttp runs application interceptors in the order they are added, so the logger sits
        // outermost: it sees each request before the named interceptors change it, and each
        // response after them.
        okClientBuilder.addInterceptor(loggingInterceptor)

        if (unauthenticatedInterceptors.isNotEmpty()) {
            for (interceptor in unauthenticatedInterceptors) {
                okClientBuilder.addInterceptor(interceptor)
            }
        }

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okClientBuilder.build())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    @Provides
    fun provideLoginApi(@Named("unauthenticatedRetrofit") unauthenticatedRetrofit: Retrofit): LoginApi = unauthenticatedRetrofit.create(LoginApi::class.java)

    @Provides
    @Named("interceptors")
    fun provideInterceptors() : ArrayList<Interceptor>{
        // AuthInterceptor is added before BaseInterceptor, so it handles each outgoing request
        // first and each response last.
        val interceptors = arrayListOf<Interceptor>()
        interceptors.add(AuthInterceptor())
        interceptors.add(BaseInterceptor(apiKey, deviceId))
        return interceptors
    }

    @Provides
    @Singleton
    fun provideApiClent(@Named("interceptors") interceptors: ArrayList<Interceptor>):OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.level = bodyLoggingLevel()
        val okClientBuilder = OkHttpClient.Builder()

        okClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        okClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okClientBuilder.addInterceptor(loggingInterceptor)

        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                okClientBuilder.addInterceptor(interceptor)
            }
        }

        return okClientBuilder.build()
    }

    @Provides
    @Named("retrofit")
    fun provideRetrofit(apiClient: OkHttpClient): Retrofit {
        // Moshi tries adapters in the order they are added, so Date fields use RFC 3339 strings
        // before the reflective factory is consulted, and QuestionType values pass through
        // QuestionTypeAdapter.
        val moshi = Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(KotlinJsonAdapterFactory())
                .add(QuestionTypeAdapter())
                .build()

        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(apiClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    @Provides
    fun provideCampaignApi(@Named("retrofit") retrofit: Retrofit): CampaignApi = retrofit.create(CampaignApi::class.java)

    @Provides
    fun provideDispositionApi(@Named("retrofit") retrofit: Retrofit): DispositionApi = retrofit.create(DispositionApi::class.java)

    @Provides
    fun provideInteractionApi(@Named("retrofit") retrofit: Retrofit): InteractionApi = retrofit.create(InteractionApi::class.java)

    @Provides
    fun provideLocationApi(@Named("retrofit") retrofit: Retrofit): LocationApi = retrofit.create(LocationApi::class.java)

    @Provides
    fun providePersonApi(@Named("retrofit") retrofit: Retrofit): PersonApi = retrofit.create(PersonApi::class.java)

    @Provides
    fun provideSurveyApi(@Named("retrofit") retrofit: Retrofit): SurveyApi = retrofit.create(SurveyApi::class.java)

    @Provides
    fun provideReachabilityListener(): ReachabilityListener {
        // Each injection gets a new listener bound to the module's context.
        return ReachabilityListenerImp(context)
    }

    @Provides
    fun providePushNotificationApi(@Named("retrofit") retrofit: Retrofit): PushNotificationApi = retrofit.create(PushNotificationApi::class.java)
}
