/*
 * Turns a flow of persons, each possibly null, into a flow of survey-person pairs that all carry
 * the same survey.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person
import com.galvanor.android.models.Survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairWithSurveyFlow(
    private val source: Flow<Person?>,
    private val survey: Survey
) : Flow<Pair<Survey, Person?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Survey, Person?>>
    ) {
        // Each collect call collects the source again and wraps the caller's collector in a new
        // pairing collector.
        source.collect(
            PairWithSurveyCollector(collector, survey)
        )
    }
}
