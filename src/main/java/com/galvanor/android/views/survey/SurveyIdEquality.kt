/*
 * Compares surveys by surveyId only, and two nulls compare equal.
 */
package com.galvanor.android.views.survey

import com.galvanor.android.models.Survey

internal object SurveyIdEquality: (Survey?, Survey?) -> Boolean {
    override fun invoke(a: Survey?, b: Survey?) = a?.surveyId == b?.surveyId
}
