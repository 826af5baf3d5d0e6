/*
 * Invalid outcome holding the Int `message` and an isValid flag that defaults to false. Both are
 * written as two ints and read back in the same order.
 */
package com.galvanor.android.views.survey

import android.os.Parcel
import android.os.Parcelable

data class QuestionResultInvalid(val message: Int, val isValid: Boolean = false) : QuestionResultValidity(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(message)
        // Boolean stored as 1 or 0; on reading, any non-zero value becomes true.
        parcel.writeInt(if (isValid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionResultInvalid> {
        override fun createFromParcel(parcel: Parcel): QuestionResultInvalid {
            return QuestionResultInvalid(
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<QuestionResultInvalid?> {
            return arrayOfNulls(size)
        }
    }
}
