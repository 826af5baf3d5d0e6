/*
 * Models one canvassed person in a campaign effort: identifiers, visit status, dispositions and a
 * free-form map of string fields. It is read from JSON by a Moshi adapter, passed between Android
 * components as a Parcelable, and reads display text from the field map. The first, last and full
 * names are cached in plain properties that are refilled only when `fields` is assigned or
 * `copy()` runs, so a freshly constructed, parsed or unparcelled instance has empty names until
 * then. `equals`, `hashCode`, `toString` and parcelling cover only the constructor properties,
 * never the cached names.
 */
package com.galvanor.android.models

import android.os.Parcel
import android.os.Parcelable
import com.galvanor.android.models.enums.DispositionType
import com.galvanor.android.models.enums.PersonStatus
import com.galvanor.android.views.LocationRowDisplayable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Person constructor(var guid: String,
                               var personId: String,
                               var campaignId: String,
                               var effortId: String,
                               var addressId: String?,
                               var subAddressId: String?,
                               var timestamp: String,
                               @Json(name = "modified") var isModified: Boolean = false,
                               @Json(name = "newPerson") var isNew: Boolean = false,
                               override var status: PersonStatus,
                               @Json(name = "disposition") var dispositionId: Int?,
                               @Json(name = "workerDisposition") var workerDispositionId: Int?,
                               var fieldsBacking: Map<String, String> = emptyMap()
) : HasStatus(), LocationRowDisplayable, Parcelable {

    /**
     * Cached value, not part of equality; empty until `updateName()` runs.
     */
    var fullName: String = ""

    // Setting the fields also refreshes the cached name properties
    var fields : Map<String, String>
        get() = fieldsBacking
        set(newValue) {
            fieldsBacking = newValue
            updateName()
        }

    /**
     * Rebuilds all three cached names from the "first_name" and "last_name" keys, with a missing
     * key read as empty. For example, "Ann" and "Lee" give "Ann Lee", while an empty first name
     * gives just "Lee" with no leading space.
     */
    private fun updateName() {

        firstName = fields.get("first_name") ?: ""
        lastName = fields.get("last_name") ?: ""

        fullName = if (firstName.length > 0) firstName + " " + lastName else lastName
    }

    /**
     * Builds a blank, new, unvisited person for the given effort. The guid is the high 64 bits of
     * a random UUID written as a signed decimal, so it can start with "-".
     */
    constructor(effort: Effort) : this(
            guid = UUID.randomUUID().mostSignificantBits.toString(),
            personId = "",
            campaignId = effort.campaignId,
            effortId = effort.id,
            addressId = null,
            subAddressId = null,
            timestamp = "",
            status = PersonStatus.UNVISITED,
            isNew = true,
            fieldsBacking = emptyMap(),
            dispositionId = null,
            workerDispositionId = null)

    var firstName: String = ""

    var lastName: String = ""

    /**
     * Joins street number, street name and apartment with single spaces and skips the leading
     * parts when they are empty. For example, "12", "Main St" and "4B" give "12 Main St 4B".
     */
    val address: String get() {

        val aptNum: String = fields.get("appt_number") ?: ""
        val streetNumber: String = fields.get("street_number") ?: ""
        val streetName: String = fields.get("street_name") ?: ""

        var address: String = if (streetNumber.length > 0) streetNumber + " " + streetName else streetName
        if (aptNum.length > 0) {
            address = address + " " + aptNum
        }

        return address
    }

    val streetNumber get() = (fields["street_number"] ?: "")

    val streetName get() = (fields["street_name"] ?: "")

    /**
     * Age and gender each add a trailing space only when present, and party is always appended.
     * For example, "34", "F" and "D" give "34 F D". An empty party leaves a trailing space, as in
     * "34 F ".
     */
    val detailText: String get() {

        val age: String = fields.get("age") ?: ""
        val gender: String = fields.get("gender") ?: ""
        val party: String = fields.get("party") ?: ""

        var detailText: String = ""
        if (age.length > 0) {
            detailText = "$age "
        }

        if (gender.length > 0) {
            detailText += gender + " "
        }
        detailText += party

        return detailText
     }

    /**
     * Builds a fresh map each call with every field key lower-cased, so keys that differ only by
     * case collapse and the one iterated last wins. The three id entries are written afterwards
     * and override any field with the same key. "personId" keeps its camel case because it is
     * added after the lower-casing pass.
     */
    val injectableFields: Map<String, String> get() {

        var injectableFields: MutableMap<String, String> = HashMap()

        fields.entries.forEach { entry ->
            injectableFields[entry.key.toLowerCase()] = entry.value
        }
        injectableFields["guid"] = guid
        injectableFields["person_id"] = personId
        injectableFields["personId"] = personId
        return injectableFields
    }

    /**
     * True when every field value is an empty string, and also when the map has no entries at all.
     */
    fun isEmpty() : Boolean {
        fields.values.forEach{ value ->
            if (value.isNotEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * A null disposition is treated as -1, so only a VISITED person whose disposition is exactly 1
     * counts as surveyed.
     */
    fun isSurveyed(): Boolean {
        return (status == PersonStatus.VISITED) && ((dispositionId ?: -1) == 1)
    }

    fun isSurveyedByWorker() = (workerDispositionId ?: -1) == 1

    fun isVisited(): Boolean {
        return (status == PersonStatus.VISITED)
    }

    /**
     * Needs a status other than UNVISITED and a worker disposition that is both set and not the
     * Unvisited id.
     */
    fun isVisitedByWorker(): Boolean {
        return (status != PersonStatus.UNVISITED) && workerDispositionId != null && workerDispositionId != DispositionType.Unvisited.id
    }

    /**
     * Checks the five metadata groups in order and stops at the first group that reports a missing
     * field.
     */
    fun missingRequiredFields(fieldsMetadata: PersonFields) : Boolean {

        return missingRequiredFields(fields, fieldsMetadata.personInfo)                   ||
               missingRequiredFields(fields, fieldsMetadata.primaryAddress)               ||
               missingRequiredFields(fields, fieldsMetadata.siteVisit)                    ||
               missingRequiredFields(fields, fieldsMetadata.customFields)                 ||
               missingRequiredFields(fields, fieldsMetadata.targetSmartFields)

    }

    /**
     * A required field counts as missing when its key is absent or its value is empty. Fields that
     * are not required are never checked.
     */
    private fun missingRequiredFields(fields: Map<String, String>, fieldsMetadata: List<PersonField>): Boolean {

        fieldsMetadata.forEach { metadata ->

            val value = fields[metadata.fieldName]
            if (metadata.isRequired && (value == null || value.isEmpty())) {
                return true
            }
        }
        return false
    }

    override fun describeContents(): Int {
            return 0
    }

    /**
     * The write order must match `createFromParcel` exactly. Each nullable Int is written as a 0/1
     * presence flag followed by its value only when the flag is 1. The field map is written as a
     * count followed by key/value string pairs.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(guid)
        out.writeString(personId)
        out.writeString(campaignId)
        out.writeString(effortId)
        out.writeString(addressId)
        out.writeString(subAddressId)
        out.writeString(timestamp)
        out.writeInt(if (isModified) 1 else 0)
        out.writeInt(if (isNew) 1 else 0)
        // Written by enum name and restored with `valueOf`, so renaming an enum constant breaks
        // reading existing parcels.
        out.writeString(status.name)
        out.writeInt(if (dispositionId == null) 0 else 1)
        if (dispositionId != null) {
            out.writeInt(dispositionId!!)
        }
        out.writeInt(if (workerDispositionId == null) 0 else 1)
        if (workerDispositionId != null) {
            out.writeInt(workerDispositionId!!)
        }

        out.writeInt(fieldsBacking.size)
        fieldsBacking.forEach { entry ->
            out.writeString(entry.key)
            out.writeString(entry.value)
        }

    }

    /**
     * Compares the same thirteen constructor properties that `hashCode` mixes, keeping the two
     * consistent. The cached name properties are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Person) return false

        if (guid != other.guid) return false
        if (personId != other.personId) return false
        if (campaignId != other.campaignId) return false
        if (effortId != other.effortId) return false
        if (addressId != other.addressId) return false
        if (subAddressId != other.subAddressId) return false
        if (timestamp != other.timestamp) return false
        if (isModified != other.isModified) return false
        if (isNew != other.isNew) return false
        if (status != other.status) return false
        if (dispositionId != other.dispositionId) return false
        if (workerDispositionId != other.workerDispositionId) return false
        if (fieldsBacking != other.fieldsBacking) return false

        return true
    }

    /**
     * Uses the usual multiply-by-31 fold, with null ids and dispositions counting as 0 and
     * booleans as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + personId.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + effortId.hashCode()
        result = 31 * result + (addressId?.hashCode() ?: 0)
        result = 31 * result + (subAddressId?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (if (isModified) 1 else 0)
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (dispositionId?.hashCode() ?: 0)
        result = 31 * result + (workerDispositionId?.hashCode() ?: 0)
        result = 31 * result + fieldsBacking.hashCode()
        return result
    }

    override fun toString(): String {
        return "Person(guid=$guid, " +
                "personId=$personId, " +
                "campaignId=$campaignId, " +
                "effortId=$effortId, " +
                "addressId=$addressId, " +
                "subAddressId=$subAddressId, " +
                "timestamp=$timestamp, " +
                "isModified=$isModified, " +
                "isNew=$isNew, " +
                "status=$status, " +
                "dispositionId=$dispositionId, " +
                "workerDispositionId=$workerDispositionId, " +
                "fieldsBacking=$fieldsBacking)"
    }

    /**
     * Passes the same field map reference to the new instance rather than building a new map. It
     * then fills the cached names, which the primary constructor alone does not.
     */
    fun copy(): Person {
        val dupe = Person(
                guid = this.guid,
                personId = this.personId,
                campaignId = this.campaignId,
                effortId = this.effortId,
                addressId = this.addressId,
                subAddressId = this.subAddressId,
                timestamp = this.timestamp,
                isModified = this.isModified,
                isNew = this.isNew,
                status = this.status,
                dispositionId = this.dispositionId,
                workerDispositionId = this.workerDispositionId,
                fieldsBacking = this.fieldsBacking)

        dupe.updateName()

        return dupe
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
            // Reads in the same order `writeToParcel` wrote. `!!` assumes the non-null strings
            // were present, and the names stay empty because `fields` is not assigned.
            override fun createFromParcel(source: Parcel): Person {

                val guid: String= source.readString()!!
                val personId: String= source.readString()!!
                val campaignId: String= source.readString()!!
                val effortId: String= source.readString()!!
                val addressId: String? = source.readString()
                val subAddressId: String? = source.readString()
                val timestamp: String= source.readString()!!
                val isModified: Boolean= (source.readInt() != 0)
                val isNew: Boolean= (source.readInt() != 0)
                val status: PersonStatus= PersonStatus.valueOf(source.readString()!!)

                val hadDispositionId = source.readInt()
                var dispositionId: Int? = null
                if (hadDispositionId != 0) {
                    dispositionId = source.readInt()
                }

                val hadWorkerDispositionId = source.readInt()
                var workerDispositionId: Int? = null
                if (hadWorkerDispositionId != 0) {
                    workerDispositionId= source.readInt()
                }

                val fieldsSize: Int = source.readInt()
                val fieldsBackingMap: MutableMap<String, String> = mutableMapOf()
                // Reads `fieldsSize` key/value pairs. Each `put` evaluates the key read before the
                // value read, which matches the write order.
                for (i in 0 until(fieldsSize)) {
                    fieldsBackingMap.put(source.readString()!!, source.readString()!!)
                }

                return Person( guid,
                               personId,
                               campaignId,
                               effortId,
                               addressId,
                               subAddressId,
                               timestamp,
                               isModified,
                               isNew,
                               status,
                               dispositionId,
                               workerDispositionId,
                               fieldsBackingMap)
            }

            override fun newArray(size: Int): Array<Person?> {
                return arrayOfNulls(size)
            }
        }
    }
}
