/*
 * Turns column values that Room cannot store directly into strings or longs, and back again.
 * Lists, maps and model objects are stored as JSON text through Gson, enums as text, and dates as
 * epoch milliseconds. Room picks a converter by its parameter and return types, not by its name.
 */
package com.galvanor.android.datastore

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvanor.android.models.AnswerResponse
import com.galvanor.android.models.Person
import com.galvanor.android.models.PersonField
import com.galvanor.android.models.Question
import com.galvanor.android.models.TurfGeometry
import com.galvanor.android.models.enums.EffortType
import com.galvanor.android.models.enums.InteractionStatus
import com.galvanor.android.models.enums.InteractionType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.models.enums.QuestionType
import java.util.Date

class Converters {
    // List
    @TypeConverter
    fun fromString(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> type that erasure would drop, so
        // Gson builds a list of strings.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<String>): String {
        return Gson().toJson(list)
    }

    // TurfGeometry
    @TypeConverter
    fun toTurfGeometry(value: String): TurfGeometry {
        return Gson().fromJson(value, TurfGeometry::class.java)
    }

    @TypeConverter
    fun fromTurfGeomety(turf: TurfGeometry): String {
        return Gson().toJson(turf)
    }

    // PersonFields
    @TypeConverter
    fun fromPersonFieldsString(value: String): List<PersonField> {
        val listType = object : TypeToken<List<PersonField>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromPersonFieldsList(list: List<PersonField>): String {
        return Gson().toJson(list)
    }

    // Dates
    @TypeConverter
    fun toDate(value: Long?): Date? {
        // Null passes through unchanged. Otherwise the value is read as milliseconds since the
        // epoch, so 1000 becomes one second after it.
        return value?.let { Date(it) } ?: null
    }

    @TypeConverter
    fun toLong(value: Date?): Long? {
        // Date.time gives back the same milliseconds, so toDate(toLong(d)) equals d.
        return value?.time ?: null
    }

    // Enums
    @TypeConverter
    fun toPersonStatus(value: String): PersonStatus {
        // valueOf throws IllegalArgumentException when the stored text names no PersonStatus
        // constant.
        return PersonStatus.valueOf(value)
    }

    @TypeConverter
    fun fromPersonStatus(status: PersonStatus): String {
        // The value is read back with valueOf, so the round trip works only while toString returns
        // the constant's name.
        return status.toString()
    }

    /**
     * EffortType, InteractionType, InteractionStatus and QuestionType below follow the same
     * toString and valueOf round trip.
     */
    @TypeConverter
    fun toEffortType(value: String): EffortType {
        return EffortType.valueOf(value)
    }

    @TypeConverter
    fun fromEffortType(type: EffortType): String {
        return type.toString()
    }

    @TypeConverter
    fun toInteractionType(value: String): InteractionType {
        return InteractionType.valueOf(value)
    }

    @TypeConverter
    fun fromInteractionType(type: InteractionType): String {
        return type.toString()
    }

    @TypeConverter
    fun toInteractionStatus(value: String): InteractionStatus {
        return InteractionStatus.valueOf(value)
    }

    @TypeConverter
    fun fromInteractionStatus(status: InteractionStatus): String {
        return status.toString()
    }

    @TypeConverter
    fun toQuestionType(value: String): QuestionType {
        return QuestionType.valueOf(value)
    }

    @TypeConverter
    fun fromQuestionType(type: QuestionType): String {
        return type.toString()
    }

    // Map
    @TypeConverter
    fun toMap(value: String): Map<String, String> {
        // Gson turns a JSON object into string keys and values; for example, {"a":"1"} becomes a
        // one-entry map.
        val mapType = object : TypeToken<Map<String, String>?>() {}.type
        return Gson().fromJson(value, mapType)
    }

    @TypeConverter
    fun fromMap(map: Map<String, String>): String {
        return Gson().toJson(map)
    }

    // AnswerResponse
    @TypeConverter
    fun fromAnswerResponseString(value: String): List<AnswerResponse> {
        val listType = object : TypeToken<List<AnswerResponse>>() {}.type
        // Each AnswerResponse is rebuilt by matching JSON keys to its field names, so the whole
        // list lives in one text column.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromAnswerResponseList(list: List<AnswerResponse>): String {
        return Gson().toJson(list)
    }

    // Person
    @TypeConverter
    fun fromPersonString(value: String): Person {
        // The whole Person is stored as one JSON string inside the row that holds it, not as a
        // link to a Person row.
        val personType = object : TypeToken<Person>() {}.type
        return Gson().fromJson(value, personType)
    }

    @TypeConverter
    fun fromPersonToString(person: Person): String {
        return Gson().toJson(person)
    }

    // Question
    @TypeConverter
    fun fromQuestionsString(value: String): List<Question> {
        val listType = object : TypeToken<List<Question>>() {}.type
        // As with the other lists, the TypeToken keeps the Question element type so that Gson
        // builds Question objects.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromQuestionsToString(questions: List<Question>): String {
        return Gson().toJson(questions)
    }
}
