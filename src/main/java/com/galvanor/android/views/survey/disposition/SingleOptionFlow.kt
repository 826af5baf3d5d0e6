package com.galvanor.android.views.survey.disposition

/**
 * With no answers collected, each selected option goes straight to its notes: emits true, as
 * ForceNotesFlow does.
 */
typealias SingleOptionFlow = ForceNotesFlow
