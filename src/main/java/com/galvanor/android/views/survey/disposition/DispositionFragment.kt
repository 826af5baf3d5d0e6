package com.galvanor.android.views.survey.disposition

import android.content.res.Resources

import com.galvanor.android.models.Disposition

// Falls back to the raw key when no string resource with that name exists
internal fun Disposition.translatedDescription(resources: Resources, packageName: String): String {
    // Lookup is by name among packageName's string resources, and 0 means no match.
    val id = resources.getIdentifier(descriptionKey, "string", packageName)
    return if (id == 0) descriptionKey else resources.getString(id)
}
