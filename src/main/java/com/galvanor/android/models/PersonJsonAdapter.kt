/*
 * Converts between JSON objects and Person through Moshi. Reading walks the object's keys, hands
 * each value to a type adapter and rejects nulls on required keys. A bit mask records which of
 * three keys with constructor defaults were seen, and that mask decides whether Person is built
 * directly or through a reflected constructor that is cached after first use. Four more properties
 * are assigned after construction. Writing emits every key in the same order and under the same
 * JSON names that reading accepts.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.PersonStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonJsonAdapter(moshi: Moshi) : JsonAdapter<Person>() {

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * branch numbers in fromJson. Index 7 is the JSON name "modified", 8 is "newPerson", 10 is
     * "disposition" and 11 is "workerDisposition".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "personId", "campaignId",
      "effortId", "addressId", "subAddressId", "timestamp", "modified", "newPerson", "status",
      "disposition", "workerDisposition", "fieldsBacking", "fields", "firstName", "fullName",
      "lastName")

    /**
     * Serves every required string key, not just guid. The last argument only names the property
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

    /**
     * Used for addressId and subAddressId, which may stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "addressId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isModified")

    private val personStatusAdapter: JsonAdapter<PersonStatus> = moshi.adapter(PersonStatus::class.java,
        emptySet(), "status")

    /**
     * Requesting the boxed Integer type lets a JSON null come back as null rather than failing as
     * an int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "dispositionId")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "fieldsBacking")

    /**
     * Holds the reflected constructor once it has been looked up. If two threads make their first
     * call at the same moment, both may look it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<Person>? = null

    /**
     * Capacity 28 is the exact length of "GeneratedJsonAdapter(Person)": 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Person").append(')') }

    override fun fromJson(reader: JsonReader): Person {
        var guid: String? = null
        var personId: String? = null
        var campaignId: String? = null
        var effortId: String? = null
        var addressId: String? = null
        var subAddressId: String? = null
        var timestamp: String? = null
        // Starting at false rather than null matters only on the reflective path, where the value
        // is passed even if the key never appeared.
        var isModified: Boolean? = false
        var isNew: Boolean? = false
        var status: PersonStatus? = null
        var dispositionId: Int? = null
        var workerDispositionId: Int? = null
        var fields: Map<String, String>? = null
        var fieldsBacking: Map<String, String>? = null
        var firstName: String? = null
        var fullName: String? = null
        var lastName: String? = null

        // All bits start set. Bits 7, 8 and 12 match the constructor parameter positions of
        // isModified, isNew and fieldsBacking. A set bit asks Kotlin's default-argument
        // constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the JSON is simply read again, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    guid = stringAdapter.fromJson(reader)
                    // A JSON null on a required key fails here, naming the key, instead of
                    // reaching the constructor.
                    if (guid == null) {
                        throw Util.unexpectedNull("guid", "guid", reader)
                    }
                }
                1 -> {
                    personId = stringAdapter.fromJson(reader)
                    if (personId == null) {
                        throw Util.unexpectedNull("personId", "personId", reader)
                    }
                }
                2 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    if (campaignId == null) {
                        throw Util.unexpectedNull("campaignId", "campaignId", reader)
                    }
                }
                3 -> {
                    effortId = stringAdapter.fromJson(reader)
                    if (effortId == null) {
                        throw Util.unexpectedNull("effortId", "effortId", reader)
                    }
                }
                4 -> addressId = nullableStringAdapter.fromJson(reader)
                5 -> subAddressId = nullableStringAdapter.fromJson(reader)
                6 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                7 -> {
                    isModified = booleanAdapter.fromJson(reader)
                    if (isModified == null) {
                        throw Util.unexpectedNull("isModified", "modified", reader)
                    }
                    // Clearing the bit marks the value as supplied. Doing it again for a duplicate
                    // key changes nothing.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    if (isNew == null) {
                        throw Util.unexpectedNull("isNew", "newPerson", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    status = personStatusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                // A null or absent disposition stays null and needs no mask bit.
                10 -> dispositionId = nullableIntAdapter.fromJson(reader)
                11 -> workerDispositionId = nullableIntAdapter.fromJson(reader)
                12 -> {
                    fieldsBacking = mapOfStringStringAdapter.fromJson(reader)
                    if (fieldsBacking == null) {
                        throw Util.unexpectedNull("fieldsBacking", "fieldsBacking", reader)
                    }
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    fields = mapOfStringStringAdapter.fromJson(reader)
                    if (fields == null) {
                        throw Util.unexpectedNull("fields", "fields", reader)
                    }
                }
                14 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                    }
                }
                15 -> {
                    fullName = stringAdapter.fromJson(reader)
                    if (fullName == null) {
                        throw Util.unexpectedNull("fullName", "fullName", reader)
                    }
                }
                16 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "lastName", reader)
                    }
                }
            }
        }
        reader.endObject()

        // -4481 is -1 with 0x80, 0x100 and 0x1000 cleared (-1 - 4480), so it means all three
        // defaultable keys were present. Then the !! below cannot fail, and the plain constructor
        // is used.
        val instance = if (mask == -4481) {
            Person(
                guid ?: throw Util.missingProperty("guid", "guid", reader),
                personId ?: throw Util.missingProperty("personId", "personId", reader),
                campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
                effortId ?: throw Util.missingProperty("effortId", "effortId", reader),
                addressId,
                subAddressId,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isModified!!,   // modified
                isNew!!,
                status ?: throw Util.missingProperty("status", "status", reader),
                dispositionId,  // disposition
                workerDispositionId,    // workerDisposition
                fieldsBacking!!
            )
        } else {
            // The parameter list adds an int mask and a marker after the thirteen Person
            // arguments. It must match Person's default-argument constructor exactly, or the
            // lookup throws NoSuchMethodException.
            val constructor = constructorRef ?: Person::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, PersonStatus::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }

            // Example: if only "modified" and "newPerson" were read, the mask is -385. Bit 12
            // stays set, so Person supplies its own fieldsBacking default and the null passed for
            // it is ignored.
            constructor.newInstance(
                guid ?: throw Util.missingProperty("guid", "guid", reader),
                personId ?: throw Util.missingProperty("personId", "personId", reader),
                campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
                effortId ?: throw Util.missingProperty("effortId", "effortId", reader),
                addressId,
                subAddressId,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                isModified,     // modified
                isNew,
                status ?: throw Util.missingProperty("status", "status", reader),
                dispositionId,  // disposition
                workerDispositionId,    // workerDisposition
                fieldsBacking,   // fieldsBacking
                mask,
                null
            )
        }

        // Properties outside the constructor are set after creation
        instance.fields = fields ?: instance.fields
        // These assignments run after construction, so keys that are absent keep whatever values
        // Person itself initialised.
        instance.firstName = firstName ?: instance.firstName
        instance.fullName = fullName ?: instance.fullName
        instance.lastName = lastName ?: instance.lastName

        return instance
    }

    /**
     * Only non-null Person values are written here. Nullable use has to go through nullSafe(), as
     * the message says.
     */
    override fun toJson(writer: JsonWriter, value_: Person?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("personId")
        stringAdapter.toJson(writer, value_.personId)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)
        writer.name("effortId")
        stringAdapter.toJson(writer, value_.effortId)
        writer.name("addressId")
        nullableStringAdapter.toJson(writer, value_.addressId)
        writer.name("subAddressId")
        nullableStringAdapter.toJson(writer, value_.subAddressId)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        // The isModified property is written as "modified", the name that branch 7 of fromJson
        // reads, so output can be read back.
        writer.name("modified")
        booleanAdapter.toJson(writer, value_.isModified)
        writer.name("newPerson")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("status")
        personStatusAdapter.toJson(writer, value_.status)
        writer.name("disposition")
        nullableIntAdapter.toJson(writer, value_.dispositionId)
        writer.name("workerDisposition")
        nullableIntAdapter.toJson(writer, value_.workerDispositionId)
        writer.name("fieldsBacking")
        mapOfStringStringAdapter.toJson(writer, value_.fieldsBacking)
        writer.name("fields")
        mapOfStringStringAdapter.toJson(writer, value_.fields)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        // Every property is written, including the four set after construction, so a round trip
        // through fromJson restores them.
        writer.endObject()
    }
}
