/*
 * Parcels a question, an optional answer and a person as one unit. writeToParcel and CREATOR must
 * use the same field order, since a Parcel is read back sequentially with no field names. A null
 * answer is stored as a single 0 int and nothing else.
 */
package com.galvanor.android.views.survey

import android.os.Parcel
import android.os.Parcelable
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import kotlinx.parcelize.parcelableCreator

data class QuestionInput(var question: Question, var answer: Answer?, var person: Person) : Parcelable {

    /**
     * The order is question, then the answer flag and any answer, then person, and CREATOR reads
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        question.writeToParcel(parcel, flags)
        // A leading int flag marks whether an answer follows
        answer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        person.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionInput> {
            override fun createFromParcel(parcel: Parcel): QuestionInput {
                // Kotlin evaluates arguments left to right, so the reads follow the write order;
                // for example, a flag of 0 gives a null answer and the next bytes are read as the
                // person.
                return QuestionInput(
                    parcelableCreator<Question>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<Answer>().createFromParcel(parcel)
                    },
                    Person.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<QuestionInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
