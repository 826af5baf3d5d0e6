/*
 * Enumerates the reason values a survey submission can carry, NONE included.
 */
package com.galvanor.android.views.survey

enum class SubmitPartialReason {
    SKIPPED_QUESTIONS,
    INCOMPLETE_SURVEY,
    INCOMPLETE_PERSON,
    EMPTY_PERSON,
    NONE,
    SURVEY_STARTED
}
