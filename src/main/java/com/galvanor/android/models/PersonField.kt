/*
 * Describes one person field as metadata: its key in the person's field map, a title, whether it
 * is required or editable, and a sort order. `Person.missingRequiredFields` reads `fieldName` and
 * `isRequired` from it. JSON keys "name", "required" and "canEdit" map to the renamed properties.
 */
package com.galvanor.android.models

import com.squareup.moshi.Json

data class PersonField (@Json(name = "name") var fieldName: String,
                         var title: String,
                         @Json(name = "required") var isRequired: Boolean,
                         @Json(name = "canEdit") var editable: Boolean,
                         var order: Int) {

    /**
     * Overrides the generated data-class equality with a check on the same five properties, field
     * by field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonField) return false

        if (fieldName != other.fieldName) return false
        if (title != other.title) return false
        if (isRequired != other.isRequired) return false
        if (editable != other.editable) return false
        if (order != other.order) return false

        return true
    }

    /**
     * Mixes the same five properties that `equals` compares, using the multiply-by-31 fold with
     * booleans counted as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = fieldName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (if (isRequired) 1 else 0)
        result = 31 * result + (if (editable) 1 else 0)
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "PersonField(fieldName=$fieldName, title=$title, isRequired=$isRequired, editable=$editable, order=$order)"
    }


}
