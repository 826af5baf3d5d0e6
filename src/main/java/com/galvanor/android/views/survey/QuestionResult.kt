/*
 * The parcelable result of answering one question: the answer, its own question id, the id to go
 * to next, and a validity. id and nextId expose those two ids to PathNavigatorStoreNode.
 */
package com.galvanor.android.views.survey

import android.os.Parcel
import android.os.Parcelable
import com.galvanor.android.models.Answer
import com.galvanor.android.util.PathNavigatorStoreNode
import kotlinx.parcelize.parcelableCreator

data class QuestionResult (
    var answer: Answer,
    var questionId: String,
    var nextQuestionId: String,
    var validity: QuestionResultValidity): PathNavigatorStoreNode, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        answer.writeToParcel(parcel, flags)
        parcel.writeString(questionId)
        parcel.writeString(nextQuestionId)
        // writeValue records the concrete Parcelable subclass, so readValue can rebuild
        // QuestionResultValid or QuestionResultInvalid.
        parcel.writeValue(validity)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val id: String
        get() = questionId

    override val nextId: String
        get() = nextQuestionId

    companion object CREATOR : Parcelable.Creator<QuestionResult> {
        override fun createFromParcel(parcel: Parcel): QuestionResult {
            return QuestionResult(
                parcelableCreator<Answer>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(QuestionResult::class.java.classLoader) as QuestionResultValidity
            )
        }

        override fun newArray(size: Int): Array<QuestionResult?> {
            return arrayOfNulls(size)
        }
    }

}
