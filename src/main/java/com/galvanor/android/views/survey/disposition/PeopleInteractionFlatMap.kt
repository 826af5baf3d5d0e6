/*
 * Follows interactions only when exactly one person is in the upstream list, passing that person's
 * repository flow straight to the collector.
 */
package com.galvanor.android.views.survey.disposition

import com.galvanor.android.models.Person

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

class PeopleInteractionFlatMap(
    private val viewModel: DispositionViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?
    ) {
        // A one-person list follows that person's interactions. An empty list, or one with three
        // people, takes the else branch, which emits a single null and completes.
        collector.emitAll(
            flow = when (value.peopleList.size) {

                1 -> viewModel.interactionRepository.interactionFor(
                    person = value.peopleList.first()
                )

                else -> ({ null }).asFlow()
            }
        )
    }

    private val Any?.peopleList: List<Person>
        get() = this as List<Person>
}
