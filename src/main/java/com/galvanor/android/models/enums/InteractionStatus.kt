/*
 * Names the send states that an interaction can hold.
 */
package com.galvanor.android.models.enums

enum class InteractionStatus {
    UNSENT, SENDING, SENT, ERROR
}
