/*
 * Wraps a downstream collector so that each person it receives, null included, is passed on paired
 * with the survey fixed at construction.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person
import com.galvanor.android.models.Survey

import kotlinx.coroutines.flow.FlowCollector

class PairWithSurveyCollector(
    private val collector: FlowCollector<Pair<Survey, Person?>>,
    private val survey: Survey
) : FlowCollector<Person?> {

    override suspend fun emit(value: Person?) =
        collector.emit(survey to value)
}
