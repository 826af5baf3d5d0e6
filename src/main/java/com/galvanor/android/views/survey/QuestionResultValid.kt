/*
 * Valid outcome whose only field, isValid, defaults to true and is parcelled as one int.
 */
package com.galvanor.android.views.survey

import android.os.Parcel
import android.os.Parcelable

data class QuestionResultValid(val isValid: Boolean = true) : QuestionResultValidity(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (isValid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionResultValid> {
        override fun createFromParcel(parcel: Parcel): QuestionResultValid {
            return QuestionResultValid(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<QuestionResultValid?> {
            return arrayOfNulls(size)
        }
    }
}
