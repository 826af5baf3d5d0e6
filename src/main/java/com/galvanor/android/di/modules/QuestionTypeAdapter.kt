/*
 * A Moshi adapter that writes a QuestionType as its jsonName string and reads it back through
 * QuestionType.fromString.
 */
package com.galvanor.android.di.modules

import com.galvanor.android.models.enums.QuestionType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class QuestionTypeAdapter {

    @ToJson
    fun toJson(type: QuestionType): String {
        return type.jsonName
    }

    @FromJson
    fun fromJson(value: String): QuestionType {
        return QuestionType.fromString(value)
    }

}
