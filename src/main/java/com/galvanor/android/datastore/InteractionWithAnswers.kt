/*
 * Pairs an interaction row with the answers whose guid matches its answerGuid. build copies them
 * onto the interaction and returns that same instance.
 */
package com.galvanor.android.datastore

import androidx.room.Embedded
import androidx.room.Relation
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Interaction

class InteractionWithAnswers(
    @Embedded var interaction: Interaction,
    @Relation(
        entity = Answer::class,
        parentColumn = "answerGuid",
        entityColumn = "guid"
    )
    var answers: List<Answer>
){
    fun build(): Interaction{
        interaction.answers = answers
        return this.interaction
    }
}
