/*
 * Builds the flows behind a results view for an effort by reshaping data from the person, address,
 * survey, interaction and disposition repositories. The person and door counters wrap each emitted
 * list as an array in a Counter. Question items join the survey's questions with the interactions
 * not yet downloaded and tally answers per option. Interaction items pair each of those
 * interactions with its disposition. Each method returns a flow that re-derives its whole result
 * whenever a source flow emits, so nothing is kept between emissions.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Counter
import com.galvanor.android.models.Disposition
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Interaction
import com.galvanor.android.models.Question
import com.galvanor.android.models.contains
import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.models.getAnswer
import com.galvanor.android.util.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ResultsRepositoryImpl @Inject constructor(
    private val personRepository: PersonRepository,
    private val addressRepository: AddressRepository,
    private val interactionRepository: InteractionRepository,
    private val dispositionRepository: DispositionRepository,
    private val surveyRepository: SurveyRepository,
    private val dispatcherProvider: DispatcherProvider
) : ResultsRepository {
    /**
     * Re-emits on every change to the effort's people list; an empty list gives a Counter over an
     * empty array.
     */
    override fun personCounter(effort: Effort): Flow<Counter> {
        return personRepository.peopleFor(effort)
            .map { people ->
                Counter(people.toTypedArray())
            }
    }

    /**
     * Same shape as the person counter, but over the effort's addresses.
     */
    override fun doorCounter(effort: Effort): Flow<Counter> {
        return addressRepository.addressesFor(effort)
            .map { addresses ->
                Counter(addresses.toTypedArray())
            }
    }

    /**
     * combine waits until both the survey flow and the interaction flow have emitted once, then
     * recomputes on every later emission of either.
     */
    override fun questionItems(effort: Effort): Flow<List<ResultQuestionItem>> {
        return combine(
            surveyRepository.surveyFor(effort)
                .map {
                    it?.questions
                },
            interactionRepository.interactionsNotDownloaded(effort)
        ) { questions: List<Question>?, interactions: List<Interaction> ->
            if (questions == null)
                // A null survey or a survey with null questions yields an empty list rather than
                // no emission.
                emptyList()
            else
                questions.filter {
                    // Message, calendar and shared-field questions are left out of the results
                    // entirely.
                    it.type != QuestionType.MESSAGE
                            && it.type != QuestionType.CALENDAR
                            && it.type != QuestionType.SHAREDFIELD
                }.map { question ->
                    ResultQuestionItem(question.title,
                        question.options.map { option ->
                            // Free-text questions count non-empty responses instead of chosen options
                            val count = if (question.type == QuestionType.TEXTINPUT
                                || question.type == QuestionType.NUMERICINPUT
                                || question.type == QuestionType.SIGNATURE
                                || question.type == QuestionType.EMAIL
                            ) {
                                var textInputCount = 0
                                interactions.forEach { interaction ->
                                    interaction.getAnswer(question.questionId)?.let { answer ->
                                        if (answer.responses.isNotEmpty()) {
                                            // For example, two interactions answering with
                                            // responses "a", "" and "b" give 2, since empty values
                                            // are skipped; the same total is repeated for every
                                            // option, and a question with no options produces no
                                            // items.
                                            textInputCount +=
                                                answer.responses.filter { response -> response.value != "" }.size
                                        }
                                    }
                                }
                                textInputCount
                            } else {
                                // Counts interactions, not responses, so each interaction adds at
                                // most one to an option.
                                interactions.count { interaction ->
                                    interaction.contains(option)
                                }
                            }
                            // Text-type items get an empty label because their count does not
                            // belong to any one option.
                            ResultQuestionOptionItem(
                                if (question.type == QuestionType.TEXTINPUT
                                    || question.type == QuestionType.NUMERICINPUT
                                    || question.type == QuestionType.SIGNATURE
                                    || question.type == QuestionType.EMAIL
                                ) "" else option.text, count
                            )
                        }
                    )
                }
        }
    }

    override fun interactionItems(effort: Effort): Flow<List<InteractionItem>> {
        return interactionRepository.interactionsNotDownloaded(effort)
            .combine(dispositionRepository.dispositionsFor(effort)) { interactions, dispositions ->
                val dispositionMap = HashMap<Int, Disposition>()
                dispositions.forEach {
                    // If two dispositions share an id, the later one in the list wins.
                    dispositionMap[it.dispositionId] = it
                }
                interactions.map {
                    // Interactions whose disposition id has no match get a default Disposition
                    // instead of being dropped.
                    InteractionItem(it, dispositionMap[it.dispositionId] ?: Disposition())
                }
            }
    }
}
