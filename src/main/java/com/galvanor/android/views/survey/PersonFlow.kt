/*
 * Narrows a flow of nullable persons to non-null persons. A null from the source ends collection
 * with PersonCollector's exception.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersonFlow(
    private val source: Flow<Person?>,
    private val viewModel: SurveyViewModel
) : Flow<Person> {

    override suspend fun collect(collector: FlowCollector<Person>) {
        source.collect(
            PersonCollector(
                collector,
                viewModel
            )
        )
    }
}
