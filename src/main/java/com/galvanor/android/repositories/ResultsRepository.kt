/*
 * Declares per-effort result streams as Flows: door and person counters, interaction items, and
 * questions with per-option answer counts.
 */
package com.galvanor.android.repositories

import com.galvanor.android.models.Counter
import com.galvanor.android.models.Effort
import kotlinx.coroutines.flow.Flow

interface ResultsRepository {
    fun doorCounter(effort: Effort): Flow<Counter>
    fun personCounter(effort: Effort): Flow<Counter>
    fun interactionItems(effort: Effort): Flow<List<InteractionItem>>
    fun questionItems(effort: Effort): Flow<List<ResultQuestionItem>>
}
