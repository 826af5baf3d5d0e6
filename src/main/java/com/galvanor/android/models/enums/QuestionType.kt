/*
 * Maps survey question kinds to the short codes used in JSON, and lets the enum travel in Android
 * Parcels. Moshi reads the codes through @Json, and fromString looks them up by jsonName.
 * Parceling writes the constant name, not the code.
 */
package com.galvanor.android.models.enums

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class QuestionType(val jsonName: String): Parcelable {
    @Json(name = "SYN") YESNO("SYN"),
    @Json(name = "MCL") MULTIPLECHOICE("MCL"),
    @Json(name = "GETTEXT") TEXTINPUT("GETTEXT"),
    @Json(name = "GETNUM") NUMERICINPUT("GETNUM"),
    @Json(name = "LUP") SHAREDFIELD("LUP"),
    @Json(name = "MSG") MESSAGE("MSG"),
    @Json(name = "SIG") SIGNATURE("SIG"),
    @Json(name = "GETATTR") UPDATENATIONBUILDER("GETATTR"),
    @Json(name = "PAY") PAYMENT("PAY"),
    @Json(name = "CHECKBOXES") MULTICHECK("CHECKBOXES"),
    @Json(name = "EMAIL") EMAIL("EMAIL"),
    @Json(name = "SCHEDULE") CALENDAR("SCHEDULE"),
    UNSUPPORTED("UNSUPPORTED");

    companion object {
        fun fromString(type: String): QuestionType {
            // Builds a new code-to-constant map on each call.
            return QuestionType.values().associateBy(QuestionType::jsonName)[type] ?: UNSUPPORTED
        }

        @JvmField @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<QuestionType> {
            override fun createFromParcel(parcel: Parcel): QuestionType {
                // Reads back the constant name written by writeToParcel, and a missing string
                // throws a NullPointerException.
                return QuestionType.valueOf(parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<QuestionType?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
