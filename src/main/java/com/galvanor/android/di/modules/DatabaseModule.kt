/*
 * Supplies one Room database file named Organizer-db per component and exposes each DAO by asking
 * that database for it. The database is scoped @Singleton, so every DAO comes from the same
 * instance even though the DAO bindings themselves are unscoped. Room's builder uses the context
 * that the component's creator passes in.
 */
package com.galvanor.android.di.modules

import android.content.Context

import androidx.room.Room

import com.galvanor.android.datastore.AppDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [
    ViewModelModule::class,
    RepositoryModule::class])
class DatabaseModule (val context: Context){

    /**
     * Without allowMainThreadQueries, Room rejects queries run on the main thread, so callers must
     * reach these DAOs from a background thread.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(): AppDatabase = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "Organizer-db")
            .build()

    /**
     * Each DAO's bound type is inferred from the matching AppDatabase method, so it changes if
     * that method's return type changes.
     */
    @Provides
    fun provideCampaignDao(appDatabase: AppDatabase) = appDatabase.campaignDao()

    @Provides
    fun provideEffortDao(appDatabase: AppDatabase) = appDatabase.effortDao()

    @Provides
    fun provideUserDao(appDatabase: AppDatabase) = appDatabase.userDao()

    @Provides
    fun provideSurveyDao(appDatabase: AppDatabase) = appDatabase.surveyDao()

    @Provides
    fun provideDispositionDao(appDatabase: AppDatabase) = appDatabase.dispositionDao()

    @Provides
    fun providePersonFieldsDao(appDatabase: AppDatabase) = appDatabase.personFieldsDao()

    @Provides
    fun providePersonDao(appDatabase: AppDatabase) = appDatabase.personDao()

    @Provides
    fun provideLocationsDao(appDatabase: AppDatabase) = appDatabase.locationsDao()

    @Provides
    fun provideAddressDao(appDatabase: AppDatabase) = appDatabase.addressDao()

    @Provides
    fun provideSubAddressDao(appDatabase: AppDatabase) = appDatabase.subAddressDao()

    @Provides
    fun provideInteractionDao(appDatabase: AppDatabase) = appDatabase.interactionDao()

    @Provides
    fun provideAnswerDao(appDatabase: AppDatabase) = appDatabase.answerDao()
}
