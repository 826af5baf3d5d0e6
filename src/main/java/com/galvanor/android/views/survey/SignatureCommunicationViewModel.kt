/*
 * Bridges signature bitmaps from a coroutine channel to LiveData: senders write to
 * signatureChangedChannel, a collector started in init within viewModelScope posts each bitmap to
 * a SingleLiveEvent, and UI code observes the read-only signatureChanged.
 */
package com.galvanor.android.views.survey

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvanor.android.util.SingleLiveEvent
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SignatureCommunicationViewModel : ViewModel() {
    private val signatureChangedMutable = SingleLiveEvent<Bitmap>()
    /**
     * Conflated, so a collector that falls behind sees only the newest bitmap.
     */
    val signatureChangedChannel = ConflatedBroadcastChannel<Bitmap>()

    val signatureChanged: LiveData<Bitmap>
        get() = signatureChangedMutable

    init {
        signatureChangedChannel.asFlow().onEach {
            signatureChangedMutable.postValue(it)
        }.launchIn(viewModelScope)
    }
}
