package com.galvanor.android.views.survey.disposition

/**
 * Emits the people list on every forced submit, as NotesSubmitFlow does on every submitted note.
 */
typealias ForceSubmitFlow = NotesSubmitFlow
