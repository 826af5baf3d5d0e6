/*
 * Fills <table.column> placeholders in a string from a two-level map, and writes a fallback text
 * wherever a value is missing or empty.
 */
package com.galvanor.android.util

import java.util.Locale
import kotlin.text.Regex
import kotlin.text.RegexOption

// Replaces <table.column> placeholders with the matching values from fields.
fun String.injectFields(
    fields: Map<String, Map<String, String>>,
    emptyInjectionText: String,
): String {
    var newText = this
    try {
        val allMatches =
            Regex("<([a-zA-Z0-9_]+)\\.([a-zA-Z0-9_]+)>", RegexOption.IGNORE_CASE).findAll(this)
        for (matchResult in allMatches) {
            val allText = matchResult.groupValues[0]
            // Both keys are lowercased, so the map needs lowercase keys: <User.Name> reads
            // fields["user"]["name"].
            val fieldTableWithValue = matchResult.groupValues[1].lowercase(Locale.getDefault())
            val fieldColumnWithValue = matchResult.groupValues[2].lowercase(Locale.getDefault())
            var injectionValue = fields[fieldTableWithValue]?.get(fieldColumnWithValue)
            if (injectionValue.isNullOrEmpty()) {
                injectionValue = emptyInjectionText
            }

            newText = newText.replace(allText, injectionValue)
        }
    } catch (e: Exception) {
        // On any failure the error is logged, and the text is returned with the replacements made
        // so far.
        CrashReporter.logException(e, "Exception while performing survey injection")
    }
    return newText
}
