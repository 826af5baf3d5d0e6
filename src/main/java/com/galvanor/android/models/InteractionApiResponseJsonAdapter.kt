/*
 * Converts InteractionApiResponse objects to and from JSON with Moshi, mapping JSON names such as
 * interactionId, personGuid and submissionTimestamp onto the model's properties. fromJson reads
 * each known name, by its index in options, into a local variable. It tracks in a bitmask which
 * defaulted constructor parameters were seen. It then builds the object either by a direct
 * constructor call or through a cached reflective constructor that fills in defaults, and assigns
 * answerList and deviceId afterwards. toJson writes each property under its JSON name, using the
 * same per-type adapters fetched from Moshi at construction.
 */
package com.galvanor.android.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionApiResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InteractionApiResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order; adding a name means adding a branch with its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interactionId", "effortId",
      "campaignId", "personGuid", "submissionTimestamp", "dispositionId", "workerId", "status",
      "notes", "deviceLat", "deviceLng", "accuracy", "answers", "answerList", "deviceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "dispositionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "workerId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "deviceLat")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "accuracy")

  private val listOfDownloadedAnswerAdapter: JsonAdapter<List<DownloadedAnswer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DownloadedAnswer::class.java),
      emptySet(), "answers")

  private val mutableListOfAnswerAdapter: JsonAdapter<MutableList<Answer>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      Answer::class.java), emptySet(), "answerList")

  @Volatile
  private var constructorRef: Constructor<InteractionApiResponse>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("InteractionApiResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): InteractionApiResponse {
    var id: String? = null
    var effortId: String? = null
    var campaignId: String? = null
    var personGUID: String? = null
    var _timestamp: String? = null
    // Primitives start at zero only as placeholders; if their key is absent, their mask bit stays
    // set and the constructor uses the declared default instead.
    var dispositionId: Int = 0
    var workerId: String? = null
    var status: String? = null
    var notes: String? = null
    var deviceLat: Double = 0.toDouble()
    var deviceLng: Double = 0.toDouble()
    var accuracy: Float = 0.toFloat()
    var answers: List<DownloadedAnswer>? = null
    var answerList: MutableList<Answer>? = null
    var deviceId: String? = null
    // In Kotlin's defaults-aware constructor, bit i set means parameter i takes its default;
    // starting at -1 marks every parameter as defaulted, and reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options. A key repeated in the input is read again,
      // and its last value wins.
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull, whereas a missing key only fails
        // after the object ends, with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "interactionId",
            reader)
        1 -> effortId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effortId",
            "effortId", reader)
        2 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId",
            "campaignId", reader)
        3 -> personGUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personGUID",
            "personGuid", reader)
        4 -> _timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_timestamp",
            "submissionTimestamp", reader)
        5 -> {
            dispositionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispositionId",
                "dispositionId", reader)
            // 0xffffffdf has only bit 5 clear, matching dispositionId as the constructor parameter
            // at index 5.
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        // workerId accepts JSON null and clears no bit, so a missing or null workerId reaches the
        // constructor as null.
        6 -> workerId = nullableStringAdapter.fromJson(reader)
        7 -> {
            status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes",
                reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            deviceLat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceLat",
                "deviceLat", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            deviceLng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceLng",
                "deviceLng", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            accuracy = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy",
                "accuracy", reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            answers = listOfDownloadedAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
                "answers", reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        // answerList and deviceId are not constructor parameters and touch no mask bits; they are
        // assigned after construction.
        13 -> answerList = mutableListOfAnswerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("answerList", "answerList", reader)
        14 -> deviceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceId", "deviceId", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipName then skipValue drop both the unknown name and its whole value, nested
            // content included, so reading resumes at the next name.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe05f has bits 5 and 7 through 12 clear, meaning dispositionId, status, notes,
    // deviceLat, deviceLng, accuracy and answers were all read; bits 0–4 and 6 stay set because
    // those parameters never change the mask. No default is then needed, so the !! on status,
    // notes and answers cannot fail, and no reflection is used.
    if (mask0 == 0xffffe05f.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return InteractionApiResponse(
            id = id ?: throw Util.missingProperty("id", "interactionId", reader),
            effortId = effortId ?: throw Util.missingProperty("effortId", "effortId", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
            personGUID = personGUID ?: throw Util.missingProperty("personGUID", "personGuid",
                reader),
            _timestamp = _timestamp ?: throw Util.missingProperty("_timestamp", "submissionTimestamp",
                reader),
            dispositionId = dispositionId,
            workerId = workerId,
            status = status!!,
            notes = notes!!,
            deviceLat = deviceLat,
            deviceLng = deviceLng,
            accuracy = accuracy,
            answers = answers!!
        ).apply {
            // The ?: keeps the value the object got at construction when the key was absent,
            // instead of overwriting it with null.
            this.answerList = answerList ?: this.answerList
            this.deviceId = deviceId ?: this.deviceId
        }
    }
    // The parameter types mirror the primary constructor, followed by an Int for the mask and the
    // marker type, which is the shape of Kotlin's defaults-aware constructor; any change to the
    // model's constructor parameters has to be matched here.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InteractionApiResponse> = this.constructorRef ?:
        InteractionApiResponse::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 keeps bits set for unread keys, so the constructor substitutes defaults there and
    // ignores the zero placeholders; for example, if only notes was absent, mask0 is 0xffffe15f
    // and notes gets its default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "interactionId", reader),
        effortId ?: throw Util.missingProperty("effortId", "effortId", reader),
        campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
        personGUID ?: throw Util.missingProperty("personGUID", "personGuid", reader),
        _timestamp ?: throw Util.missingProperty("_timestamp", "submissionTimestamp", reader),
        dispositionId,
        workerId,
        status,
        notes,
        deviceLat,
        deviceLng,
        accuracy,
        answers,
        mask0,
        null
    ).apply {
        this.answerList = answerList ?: this.answerList
        this.deviceId = deviceId ?: this.deviceId
    }
  }

  override fun toJson(writer: JsonWriter, value_: InteractionApiResponse?) {
    // Null values must go through nullSafe(), which handles null itself and so never calls this
    // method with null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A name is written for every property, defaulted ones included, in the same order as options.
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
    stringAdapter.toJson(writer, value_._timestamp)
    writer.name("dispositionId")
    intAdapter.toJson(writer, value_.dispositionId)
    writer.name("workerId")
    // workerId uses the nullable adapter, so a null workerId is accepted here instead of failing.
    nullableStringAdapter.toJson(writer, value_.workerId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("deviceLat")
    doubleAdapter.toJson(writer, value_.deviceLat)
    writer.name("deviceLng")
    doubleAdapter.toJson(writer, value_.deviceLng)
    writer.name("accuracy")
    floatAdapter.toJson(writer, value_.accuracy)
    writer.name("answers")
    listOfDownloadedAnswerAdapter.toJson(writer, value_.answers)
    writer.name("answerList")
    mutableListOfAnswerAdapter.toJson(writer, value_.answerList)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
