/*
 * Holds the people for a survey and treats the first one as the current person. Each Unit sent on
 * the channel re-posts that person through a SingleLiveEvent. The list is saved into a Bundle and
 * restored from it under the fixed key.
 */
package com.galvanor.android.views.survey

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvanor.android.models.Person
import com.galvanor.android.util.SingleLiveEvent
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PersonCommunicationViewModel: ViewModel() {

    val peopleTag = "people"

    var people: List<Person> = listOf()
    /**
     * Null when the list is empty, so nothing is posted then.
     */
    val person: Person? get() = people.firstOrNull()

    private val _personChanged = SingleLiveEvent<Person>()
    val personChanged: LiveData<Person> get() = _personChanged
    val personChangedChannel = ConflatedBroadcastChannel<Unit>()

    init {
        // Every signal on the channel re-publishes the current person, if any
        personChangedChannel.asFlow().onEach {
            person?.let {
                _personChanged.postValue(it)
            }
        }.launchIn(viewModelScope)
    }

    fun saveState(bundle: Bundle) {
        // Copied into an ArrayList because putParcelableArrayList accepts only ArrayList.
        val peopleArrayList = ArrayList<Person>()
        peopleArrayList.addAll(people)
        bundle.putParcelableArrayList(peopleTag, peopleArrayList)
    }

    fun restoreState(bundle: Bundle?) {
        // A list already held in memory wins over the Bundle, and a null Bundle or a missing key
        // leaves an empty list.
        if (people.isEmpty()) {
            people = bundle?.getParcelableArrayList(peopleTag) ?: listOf()
        }
    }
}
