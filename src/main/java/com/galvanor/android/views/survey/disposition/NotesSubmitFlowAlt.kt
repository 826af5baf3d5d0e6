package com.galvanor.android.views.survey.disposition

/**
 * Like NotesSubmitFlow: emits the people list on every submitted note.
 */
typealias NotesSubmitFlowAlt = NotesSubmitFlow
