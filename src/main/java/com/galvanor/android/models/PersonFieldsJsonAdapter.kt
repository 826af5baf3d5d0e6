/*
 * Converts PersonFields to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed option table, reads values through a string adapter and a list adapter, and records in a
 * bitmask which of the six properties it saw. When all six appear it calls the primary
 * constructor; otherwise it calls Kotlin's default-argument constructor through reflection and
 * caches that lookup. toJson writes all six keys in one fixed order.
 */
package com.galvanor.android.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [PersonFields] with Moshi.
 */
class PersonFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<PersonFields>() {
    /**
     * Order matters: selectName returns the position in this list, so 0 is effortId and 5 is
     * TargetSmart, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "effortId",
        "PrimaryAddress",
        "PersonInfo",
        "SiteAddress",
        "Custom",
        "TargetSmart"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "effortId"
    )

    /**
     * One adapter serves all five list properties because they share the type List<PersonField>.
     */
    private val listOfPersonFieldAdapter: JsonAdapter<List<PersonField>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, PersonField::class.java),
            emptySet(), "primaryAddress"
        )

    @Volatile
    private var constructorRef: Constructor<PersonFields>? = null

    override fun fromJson(reader: JsonReader): PersonFields {
        // One bit per property; a bit is cleared once that property has been read.
        var mask0 = -1
        reader.beginObject()

        var effortId: String? = null
        var primaryAddress: List<PersonField>? = null
        var personInfo: List<PersonField>? = null
        var siteVisit: List<PersonField>? = null
        var customFields: List<PersonField>? = null
        var targetSmartFields: List<PersonField>? = null

        while (reader.hasNext()) {
            // A repeated key is read again and the later value wins; clearing a bit that is
            // already clear changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    effortId = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than replaced by the default; only
                    // an absent key falls back to the default.
                    if (effortId == null) {
                        throw Util.unexpectedNull("effortId", "effortId", reader)
                    }
                    // -2 has every bit set but bit 0, so this clears the effortId bit; the later
                    // branches clear bits 1 to 5 with -3, -5, -9, -17 and -33.
                    mask0 = mask0 and -2
                }
                1 -> {
                    primaryAddress = listOfPersonFieldAdapter.fromJson(reader)
                    if (primaryAddress == null) {
                        throw Util.unexpectedNull("primaryAddress", "PrimaryAddress", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    personInfo = listOfPersonFieldAdapter.fromJson(reader)
                    if (personInfo == null) {
                        throw Util.unexpectedNull("personInfo", "PersonInfo", reader)
                    }
                    mask0 = mask0 and -5
                }
                3 -> {
                    siteVisit = listOfPersonFieldAdapter.fromJson(reader)
                    if (siteVisit == null) {
                        throw Util.unexpectedNull("siteVisit", "SiteAddress", reader)
                    }
                    mask0 = mask0 and -9
                }
                4 -> {
                    customFields = listOfPersonFieldAdapter.fromJson(reader)
                    if (customFields == null) {
                        throw Util.unexpectedNull("customFields", "Custom", reader)
                    }
                    mask0 = mask0 and -17
                }
                5 -> {
                    targetSmartFields = listOfPersonFieldAdapter.fromJson(reader)
                    if (targetSmartFields == null) {
                        throw Util.unexpectedNull("targetSmartFields", "TargetSmart", reader)
                    }
                    mask0 = mask0 and -33
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 through 5 of -1 leaves -64. If only effortId and PrimaryAddress were
        // read, mask0 is -1 and -2 and -3 = -4, so the else branch runs.
        if (mask0 == -64) {
            // All properties were present.
            return PersonFields(
                effortId as String, primaryAddress as List<PersonField>,
                personInfo as List<PersonField>, siteVisit as List<PersonField>,
                customFields as List<PersonField>, targetSmartFields as List<PersonField>
            )
        } else {
            // Some properties are missing; use the synthetic constructor that fills in defaults.
            val localConstructor: Constructor<PersonFields> = this.constructorRef
                ?: PersonFields::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which arguments to replace with their
            // defaults, so the nulls passed for missing properties are not used; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                effortId,
                primaryAddress,
                personInfo,
                siteVisit,
                customFields,
                targetSmartFields,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonFields?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every key is written, even for empty lists, under the same names fromJson accepts.
        writer.name("effortId")
        stringAdapter.toJson(writer, value.effortId)

        writer.name("PrimaryAddress")
        listOfPersonFieldAdapter.toJson(writer, value.primaryAddress)

        writer.name("PersonInfo")
        listOfPersonFieldAdapter.toJson(writer, value.personInfo)

        writer.name("SiteAddress")
        listOfPersonFieldAdapter.toJson(writer, value.siteVisit)

        writer.name("Custom")
        listOfPersonFieldAdapter.toJson(writer, value.customFields)

        writer.name("TargetSmart")
        listOfPersonFieldAdapter.toJson(writer, value.targetSmartFields)

        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of GeneratedJsonAdapter(PersonFields): 21 + 12 + 1 characters.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("PersonFields").append(')')
        }
    }

}
