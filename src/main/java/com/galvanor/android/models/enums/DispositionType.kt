/*
 * Maps each visit outcome to an integer id that is carried in the constructor.
 */
package com.galvanor.android.models.enums

enum class DispositionType(val id: Int) {
    Unvisited(-1),
    Contacted(0),
    Visited(1),
    NotHome(2),
    Inaccessible(3),
    Vacant(4),
    Refused(5),
    Deceased(6),
    LanguageBarrier(7),
    Moved(8),
    NonCitizen(9),
    LiteratureDropped(10),
    AlreadyVoted(11),
    WrongNumber(13),
    Busy(14),
    LeftMessage(15),
    CallDropped(16),
    CallBack(17),
    Other(100_000);

    companion object {
        /**
         * Matches the constant's Kotlin name, not its id, and throws IllegalArgumentException for
         * any unknown string.
         */
        fun fromString(value: String): DispositionType = valueOf(value)
    }
}
