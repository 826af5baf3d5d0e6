/*
 * Sealed base of QuestionResultValid and QuestionResultInvalid, so `when` over it can be
 * exhaustive.
 */
package com.galvanor.android.views.survey

sealed class QuestionResultValidity
