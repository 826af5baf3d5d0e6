/*
 * Converts Interaction objects to and from JSON objects with Moshi, mapping 18 JSON names to
 * properties through per-type delegate adapters that are built once in the constructor. Reading
 * collects each value into a local variable and rejects explicit nulls for non-nullable fields. It
 * then builds the object through the plain constructor, or through a reflectively found
 * constructor that fills in defaults when workerId or downloadedStatus is absent. answers,
 * deviceId and timestamp are assigned after construction, and writing emits every property under
 * its JSON name in a fixed order.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.InteractionStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * The Moshi instance is used only here to obtain the delegate adapters and is not kept.
 */
class InteractionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Interaction>() {
    /**
     * selectName returns a position in this list, which the when branches 0 to 17 in fromJson
     * match one to one, so reordering it remaps fields. Some JSON names differ from the
     * properties: interactionId is id, personGuid is personGUID and submissionTimestamp is
     * _timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("interactionId",
            "effortId", "campaignId", "personGuid", "submissionTimestamp", "timeSent", "deviceLat",
            "deviceLng", "accuracy", "dispositionId", "notes", "person", "processingStatus",
            "workerId", "downloadedStatus", "answers", "deviceId", "timestamp")

    /**
     * Shared by id, effortId, campaignId, personGUID, notes and deviceId; a null it returns while
     * reading makes fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "_timestamp")

    /**
     * timeSent is the only Date field whose JSON null is accepted; dateAdapter below has the same
     * Java type, but its results are null-checked.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "timeSent")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "deviceLat")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "accuracy")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "dispositionId")

    private val personAdapter: JsonAdapter<Person> = moshi.adapter(Person::class.java, emptySet(),
            "person")

    private val interactionStatusAdapter: JsonAdapter<InteractionStatus> =
            moshi.adapter(InteractionStatus::class.java, emptySet(), "processingStatus")

    /**
     * workerId is the only string field that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "workerId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "downloadedStatus")

    private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Answer::class.java),
            emptySet(), "answers")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "timestamp")

    @Volatile
    private var constructorRef: Constructor<Interaction>? = null

    /**
     * The capacity of 33 exactly fits "GeneratedJsonAdapter(Interaction)", which is 21 plus 11
     * plus 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Interaction").append(')') }

    override fun fromJson(reader: JsonReader): Interaction {
        var id: String? = null
        var effortId: String? = null
        var campaignId: String? = null
        var personGUID: String? = null
        var _timestamp: Long? = null
        var timeSent: Date? = null
        var deviceLat: Double? = null
        var deviceLng: Double? = null
        var accuracy: Float? = null
        var dispositionId: Int? = null
        var notes: String? = null
        var person: Person? = null
        var processingStatus: InteractionStatus? = null
        var workerId: String? = null
        // Starts as false rather than null; on the default path that value is ignored because bit
        // 14 of mask0 is still set.
        var downloadedStatus: Boolean? = false
        var answers: List<Answer>? = null
        var deviceId: String? = null
        var timestamp: Date? = null
        // Bits cleared here mark the defaulted parameters that were present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names yield -1; every other result is an index into options.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once and names both the property and the
                    // JSON key, while an absent key leaves the local null and is reported later by
                    // missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "interactionId", reader)
                }
                1 -> {
                    effortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effortId",
                        "effortId", reader)
                }
                2 -> {
                    campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "campaignId", "campaignId", reader)
                }
                3 -> {
                    personGUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "personGUID", "personGuid", reader)
                }
                4 -> {
                    _timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "_timestamp", "submissionTimestamp", reader)
                }
                5 -> {
                    // A JSON null and an absent key both leave timeSent null, and either is passed
                    // to the constructor as is.
                    timeSent = nullableDateAdapter.fromJson(reader)
                }
                6 -> {
                    deviceLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceLat", "deviceLat", reader)
                }
                7 -> {
                    deviceLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceLng", "deviceLng", reader)
                }
                8 -> {
                    accuracy = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy",
                        "accuracy", reader)
                }
                9 -> {
                    dispositionId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("dispositionId",
                            "dispositionId", reader)
                }
                10 -> {
                    notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes",
                        "notes", reader)
                }
                11 -> {
                    person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("person",
                        "person", reader)
                }
                12 -> {
                    processingStatus = interactionStatusAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("processingStatus", "processingStatus", reader)
                }
                13 -> {
                    workerId = nullableStringAdapter.fromJson(reader)
                    // Bit 13 is workerId's position among the constructor parameters. It is
                    // cleared even when the value is JSON null, so an explicit null replaces the
                    // default.
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    downloadedStatus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "downloadedStatus", "downloadedStatus", reader)
                    // Bit 14 belongs to downloadedStatus, the 15th constructor parameter.
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    answers = listOfAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "answers", "answers", reader)
                }
                16 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                        "deviceId", reader)
                }
                17 -> {
                    timestamp = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp", "timestamp", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -24577 is -1 with 0x2000 and 0x4000 cleared (-1 - 0x6000), meaning both workerId and
        // downloadedStatus were read. JSON without workerId leaves -16385 and takes the reflective
        // path instead.
        return if (mask0 == -24577) {
            val interaction = Interaction(id ?: throw Util.missingProperty("id",
                "interactionId", reader), effortId ?: throw Util.missingProperty("effortId",
                "effortId", reader), campaignId ?: throw Util.missingProperty("campaignId",
                "campaignId", reader), personGUID ?: throw Util.missingProperty("personGUID",
                "personGuid", reader), _timestamp ?: throw Util.missingProperty("_timestamp",
                "submissionTimestamp", reader), timeSent, deviceLat ?:
            throw Util.missingProperty("deviceLat", "deviceLat", reader), deviceLng ?:
            throw Util.missingProperty("deviceLng", "deviceLng", reader), accuracy ?:
            throw Util.missingProperty("accuracy", "accuracy", reader), dispositionId ?:
            throw Util.missingProperty("dispositionId", "dispositionId", reader), notes ?:
            throw Util.missingProperty("notes", "notes", reader), person ?:
            throw Util.missingProperty("person", "person", reader), processingStatus ?:
            throw Util.missingProperty("processingStatus", "processingStatus", reader),
                    workerId, downloadedStatus!!)

            // These three are not constructor parameters, so a missing key keeps whatever value
            // the new object was initialized with.
            interaction.apply {
                this.answers = answers ?: this.answers
                this.deviceId = deviceId ?: this.deviceId
                this.timestamp = timestamp ?: this.timestamp
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must follow Interaction's constructor in order, followed by
                // an int mask and the marker type. A mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException, so any change to the constructor must be mirrored here.
                localConstructor = Interaction::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Long::class.javaPrimitiveType, Date::class.java,
                        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Person::class.java, InteractionStatus::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Set bits in mask0 make the constructor use its defaults for those parameters, so the
            // placeholder null workerId or false downloadedStatus is not used. Required fields
            // still throw missingProperty while the arguments are evaluated, before any instance
            // is made.
            localConstructor!!.newInstance(
                    id ?: throw Util.missingProperty("id", "interactionId", reader),
                    effortId ?: throw Util.missingProperty("effortId", "effortId", reader),
                    campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
                    personGUID ?: throw Util.missingProperty("personGUID", "personGuid", reader),
                    _timestamp ?: throw Util.missingProperty("_timestamp", "submissionTimestamp", reader),
                    timeSent,
                    deviceLat ?: throw Util.missingProperty("deviceLat", "deviceLat", reader),
                    deviceLng ?: throw Util.missingProperty("deviceLng", "deviceLng", reader),
                    accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
                    dispositionId ?: throw Util.missingProperty("dispositionId", "dispositionId", reader),
                    notes ?: throw Util.missingProperty("notes", "notes", reader),
                    person ?: throw Util.missingProperty("person", "person", reader),
                    processingStatus ?: throw Util.missingProperty("processingStatus",
                            "processingStatus", reader),
                    workerId,
                    downloadedStatus,
                    mask0, /* DefaultConstructorMarker */
                    null).apply {
                // Same post-construction assignment as on the direct path.
                this.answers = answers ?: this.answers
                this.deviceId = deviceId ?: this.deviceId
                this.timestamp = timestamp ?: this.timestamp
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Interaction?
    ) {
        // A null top-level value is rejected here; writing one requires the nullSafe wrapper named
        // in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order and with the same names fromJson reads, so the output
        // can be read back by this adapter.
        writer.beginObject()
        writer.name("interactionId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("effortId")
        stringAdapter.toJson(writer, value_.effortId)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)
        writer.name("personGuid")
        stringAdapter.toJson(writer, value_.personGUID)
        writer.name("submissionTimestamp")
        longAdapter.toJson(writer, value_._timestamp)
        writer.name("timeSent")
        // Writes JSON null when timeSent is null; workerId below behaves the same way through
        // nullableStringAdapter.
        nullableDateAdapter.toJson(writer, value_.timeSent)
        writer.name("deviceLat")
        doubleAdapter.toJson(writer, value_.deviceLat)
        writer.name("deviceLng")
        doubleAdapter.toJson(writer, value_.deviceLng)
        writer.name("accuracy")
        floatAdapter.toJson(writer, value_.accuracy)
        writer.name("dispositionId")
        intAdapter.toJson(writer, value_.dispositionId)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.name("person")
        personAdapter.toJson(writer, value_.person)
        writer.name("processingStatus")
        interactionStatusAdapter.toJson(writer, value_.processingStatus)
        writer.name("workerId")
        nullableStringAdapter.toJson(writer, value_.workerId)
        writer.name("downloadedStatus")
        booleanAdapter.toJson(writer, value_.downloadedStatus)
        // answers, deviceId and timestamp are written from the object's properties even though
        // fromJson sets them after construction.
        writer.name("answers")
        listOfAnswerAdapter.toJson(writer, value_.answers)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("timestamp")
        dateAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
