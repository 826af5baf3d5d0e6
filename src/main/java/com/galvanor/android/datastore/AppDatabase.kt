/*
 * Declares the Room database: its tables, the converters Room applies to column types, and one
 * getter for each DAO. Room generates the implementation, so callers get DAOs only through these
 * getters, and every DAO they return works on the same database.
 */
package com.galvanor.android.datastore

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvanor.android.models.Address
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Interaction
import com.galvanor.android.models.Locations
import com.galvanor.android.models.Person
import com.galvanor.android.models.PersonField
import com.galvanor.android.models.Question
import com.galvanor.android.models.SubAddress
import com.galvanor.android.models.Survey
import com.galvanor.android.models.User

/**
 * Each class listed here becomes a table. Room compares the stored schema with these entities when
 * it opens the database, so changing any of their columns requires a higher version number.
 */
@Database(
    entities = [
        Address::class, 
        SubAddress::class, 
        Person::class, 
        Campaign::class, 
        Effort::class, 
        Interaction::class, 
        Answer::class,
        Survey::class,
        Question::class,
        Locations::class,
        Disposition::class,
        PersonField::class,
        User::class
    ],
    version = 8,
)
/**
 * Registers Converters for every entity and DAO in this database, so the types it handles can
 * appear as columns and as query parameters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase: RoomDatabase() {
    abstract fun personDao(): PersonDao
    abstract fun addressDao(): AddressDao
    abstract fun subAddressDao(): SubAddressDao
    abstract fun campaignDao(): CampaignDao
    abstract fun effortDao(): EffortDao
    abstract fun userDao(): UserDao
    abstract fun surveyDao(): SurveyDao
    abstract fun interactionDao(): InteractionDao
    abstract fun answerDao(): AnswerDao
    abstract fun locationsDao(): LocationsDao
    abstract fun dispositionDao(): DispositionDao
    abstract fun personFieldsDao(): PersonFieldsDao
}
