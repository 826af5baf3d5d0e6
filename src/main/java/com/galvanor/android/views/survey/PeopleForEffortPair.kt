/*
 * Turns a person string and effort pair into a flow of persons.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Effort
import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun PeopleForEffortPair(
    it: Pair<String?, Effort>,
    viewModel: SurveyViewModel
): Flow<Person?> {

    val (person, effort) = it

    // With a string, it looks the person up under the effort's id, and PersonFlow makes a null
    // lookup fail. Without one, it emits a single Person built from the effort.
    return person?.let {

        viewModel
            .personRepository
            .personWith(effort.id, it)
            .let { PersonFlow(it, viewModel) }

    } ?: flowOf(Person(effort))
}
