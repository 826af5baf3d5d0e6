/*
 * Turns an upstream flow of boolean pairs into a flow of SubmitPartialReason. Each collect wraps
 * the caller's collector in a new SubmitPartialReasonCollector that shares this model.
 */
package com.galvanor.android.views.survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitPartialReasonFlow(private val upstream: Flow<Pair<Boolean, Boolean>>, private val model: SurveyViewModel): Flow<SubmitPartialReason> {
    override suspend fun collect(collector: FlowCollector<SubmitPartialReason>) {
        upstream.collect(SubmitPartialReasonCollector(collector, model))
    }
}
