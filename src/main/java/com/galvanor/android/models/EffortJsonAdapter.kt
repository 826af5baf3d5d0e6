/*
 * Converts Effort objects to and from JSON with Moshi, mapping JSON keys such as effortId,
 * effortType and showVisitedPeople onto the properties id, type and showVisitedEnabled. fromJson
 * reads the object in one pass, matches each key against a fixed option table and hands each value
 * to a per-type adapter built from the Moshi instance in the constructor. It then checks that the
 * required properties were seen. It builds the Effort through the plain constructor, or through a
 * reflectively found defaults constructor that is cached across calls when partners or
 * downloadedTimestamp were absent. toJson writes all fifteen keys in a fixed order.
 */
package com.galvanor.android.models

import com.galvanor.android.models.enums.EffortType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

class EffortJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Effort>() {
  /**
   * The order of the keys here fixes the indices that selectName returns, and the when branches 0
   * to 14 in fromJson rely on them, so inserting or reordering a key means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "effortId",
      "campaignId",
      "title",
      "effortType",
      "timezone",
      "showVisitedPeople",
      "targetSmartEnabled",
      "addPersonEnabled",
      "partners",
      "startDate",
      "endDate",
      "startTime",
      "endTime",
      "turfGeometry",
      "downloadedTimestamp"
  )

  /**
   * Shared by effortId, campaignId, title and timezone; the last argument is only a property name
   * Moshi uses in its messages and does not tie the adapter to id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val effortTypeAdapter: JsonAdapter<EffortType> = moshi.adapter(EffortType::class.java,
      emptySet(), "type")

  /**
   * Built for the primitive boolean type and reused for all three flag keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showVisitedEnabled")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "partners")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "startDate")

  /**
   * Same String type as stringAdapter, but its results are stored without a null check, so
   * startTime and endTime accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "startTime")

  private val turfGeometryAdapter: JsonAdapter<TurfGeometry> =
      moshi.adapter(TurfGeometry::class.java, emptySet(), "turfGeometry")

  /**
   * Uses the boxed Long class so that a JSON null can come back as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "downloadedTimestamp")

  /**
   * Cache for the defaults constructor looked up in fromJson; Volatile makes a stored reference
   * visible to other threads, and two threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Effort>? = null

  /**
   * The capacity 28 equals the length of the built string: 20 + 1 + 6 + 1 characters.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Effort").append(')')
  }

  override fun fromJson(reader: JsonReader): Effort {
    // Each local stays null until its key is read; a key that appears twice overwrites the earlier
    // value.
    var showVisitedEnabled: Boolean? = null
    var id: String? = null
    var campaignId: String? = null
    var title: String? = null
    var type: EffortType? = null
    var timezone: String? = null
    var targetSmartEnabled: Boolean? = null
    var addPersonEnabled: Boolean? = null
    var partners: List<String>? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var startTime: String? = null
    var endTime: String? = null
    var turfGeometry: TurfGeometry? = null
    var downloadedTimestamp: Long? = null
    // Bit mask of parameters that still need their default. Starting at -1 sets every bit; reading
    // partners clears bit 8 and reading downloadedTimestamp clears bit 14, matching those
    // parameters' positions in the constructor.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options return -1 and are skipped, and the order of keys in the JSON does not
      // matter.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails at once through unexpectedNull, which names both
          // the property and the JSON key, instead of waiting for the missing-property check.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "effortId", reader)
        }
        1 -> {
          campaignId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("campaignId",
              "campaignId", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        3 -> {
          type = effortTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "effortType",
              reader)
        }
        4 -> {
          timezone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timezone", "timezone",
              reader)
        }
        5 -> {
          // The JSON key showVisitedPeople feeds the property showVisitedEnabled, and both names
          // appear in the error.
          showVisitedEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "showVisitedEnabled", "showVisitedPeople", reader)
        }
        6 -> {
          targetSmartEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "targetSmartEnabled", "targetSmartEnabled", reader)
        }
        7 -> {
          addPersonEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
              "addPersonEnabled", "addPersonEnabled", reader)
        }
        8 -> {
          partners = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("partners",
              "partners", reader)
          // Clearing bit 8 (0x100) records that partners was given, so its constructor default is
          // skipped; an explicit null never reaches this line because the throw comes first.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          startDate = dateAdapter.fromJson(reader) ?: throw unexpectedNull("startDate",
              "startDate", reader)
        }
        10 -> {
          endDate = dateAdapter.fromJson(reader) ?: throw unexpectedNull("endDate", "endDate",
              reader)
        }
        11 -> {
          // No mask bit is kept for startTime or endTime, so a missing key and an explicit null
          // both end up as null.
          startTime = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          endTime = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          turfGeometry = turfGeometryAdapter.fromJson(reader) ?: throw unexpectedNull(
              "turfGeometry", "turfGeometry", reader)
        }
        14 -> {
          downloadedTimestamp = nullableLongAdapter.fromJson(reader)
          // Bit 14 (0x4000) is cleared even when the value is JSON null, so an explicit null is
          // passed to the constructor instead of the default.
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop the unknown pair without decoding it.
          reader.skipValue()
        }
      }
    }
    // The required-property checks come after endObject, so they run only once the whole object
    // has been consumed.
    reader.endObject()
    // 0xffffbeff is -1 with bits 8 and 14 cleared, meaning both defaulted properties were read.
    // For example, JSON with partners but no downloadedTimestamp leaves mask0 at 0xfffffeff and
    // takes the else branch, where the still-set bit 14 makes the constructor use
    // downloadedTimestamp's default. In this branch partners is known to be non-null, which is why
    // the plain cast holds.
    if (mask0 == 0xffffbeff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Effort(
          id = id ?: throw missingProperty("id", "effortId", reader),
          campaignId = campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
          title = title ?: throw missingProperty("title", "title", reader),
          type = type ?: throw missingProperty("type", "effortType", reader),
          timezone = timezone ?: throw missingProperty("timezone", "timezone", reader),
          showVisitedEnabled = showVisitedEnabled ?: throw missingProperty("showVisitedEnabled",
              "showVisitedPeople", reader),
          targetSmartEnabled = targetSmartEnabled ?: throw missingProperty("targetSmartEnabled",
              "targetSmartEnabled", reader),
          addPersonEnabled = addPersonEnabled ?: throw missingProperty("addPersonEnabled",
              "addPersonEnabled", reader),
          startDate = startDate ?: throw missingProperty("startDate", "startDate", reader),
          endDate = endDate ?: throw missingProperty("endDate", "endDate", reader),
          turfGeometry = turfGeometry ?: throw missingProperty("turfGeometry", "turfGeometry",
              reader),
          partners = partners as List<String>,
          startTime = startTime,
          endTime = endTime,
          downloadedTimestamp = downloadedTimestamp
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (last parameter is DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Effort> = this.constructorRef ?:
          Effort::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, EffortType::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          Date::class.java, Date::class.java, String::class.java, String::class.java,
          TurfGeometry::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Storing the found constructor lets later calls skip getDeclaredConstructor; the
          // parameter types must match Effort's constructor order, followed by the int mask and
          // the marker.
          this.constructorRef = it
        }
      // Arguments follow the constructor's order, so partners comes before startDate. A defaulted
      // argument may be null because its set mask bit tells the constructor to ignore it, and the
      // final null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "effortId", reader),
          campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
          title ?: throw missingProperty("title", "title", reader),
          type ?: throw missingProperty("type", "effortType", reader),
          timezone ?: throw missingProperty("timezone", "timezone", reader),
          showVisitedEnabled ?: throw missingProperty("showVisitedEnabled", "showVisitedPeople",
              reader),
          targetSmartEnabled ?: throw missingProperty("targetSmartEnabled", "targetSmartEnabled",
              reader),
          addPersonEnabled ?: throw missingProperty("addPersonEnabled", "addPersonEnabled", reader),
          partners,
          startDate ?: throw missingProperty("startDate", "startDate", reader),
          endDate ?: throw missingProperty("endDate", "endDate", reader),
          startTime,
          endTime,
          turfGeometry ?: throw missingProperty("turfGeometry", "turfGeometry", reader),
          downloadedTimestamp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Effort?) {
    if (value_ == null) {
      // A null Effort is refused; callers that need to write null must wrap this adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the same JSON names that fromJson reads, for example id as effortId and type as
    // effortType.
    writer.beginObject()
    writer.name("effortId")
    stringAdapter.toJson(writer, value_.id)
    writer.name("campaignId")
    stringAdapter.toJson(writer, value_.campaignId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("effortType")
    effortTypeAdapter.toJson(writer, value_.type)
    writer.name("timezone")
    stringAdapter.toJson(writer, value_.timezone)
    writer.name("showVisitedPeople")
    booleanAdapter.toJson(writer, value_.showVisitedEnabled)
    writer.name("targetSmartEnabled")
    booleanAdapter.toJson(writer, value_.targetSmartEnabled)
    writer.name("addPersonEnabled")
    booleanAdapter.toJson(writer, value_.addPersonEnabled)
    writer.name("partners")
    listOfStringAdapter.toJson(writer, value_.partners)
    writer.name("startDate")
    dateAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    dateAdapter.toJson(writer, value_.endDate)
    writer.name("startTime")
    // startTime, endTime and downloadedTimestamp may be null, and their nullable adapters pass
    // that null on to the writer.
    nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.name("turfGeometry")
    turfGeometryAdapter.toJson(writer, value_.turfGeometry)
    writer.name("downloadedTimestamp")
    nullableLongAdapter.toJson(writer, value_.downloadedTimestamp)
    writer.endObject()
  }
}
