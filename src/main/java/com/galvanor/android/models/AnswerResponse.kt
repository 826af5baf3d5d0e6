/*
 * Holds one chosen answer option, an id and a value, and moves it through an Android Parcel via
 * writeToParcel and CREATOR.
 */
package com.galvanor.android.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AnswerResponse(var optionId: String, @param:Json(name = "optionValue") var value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(optionId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AnswerResponse> {
            override fun createFromParcel(parcel: Parcel): AnswerResponse {
                // Reads the strings in the same order writeToParcel wrote them, id then value; a
                // null string fails the !! check.
                return AnswerResponse(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AnswerResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
