/*
 * Collects constant string keys for person data fields, so callers share one spelling of each key.
 */
package com.galvanor.android.models.enums

object PersonKeys {
    // Built-in field keys
    const val apptNumber = "appt_number"

    /**
     * Each key is a const, so its value is inlined where it is used, and changing a string changes
     * what every caller reads and writes.
     */
    const val firstName = "first_name"
    const val lastName = "last_name"

    const val streetNumber = "street_number"
    const val streetName = "street_name"
    const val city = "city"
    const val state = "state"
    const val zip = "zip"

    const val latitude = "latitude"
    const val longitude = "longitude"

    const val email = "email"
    const val party = "party"
    const val gender = "gender"
    const val age = "age"

    // Site fields
    const val siteStreetNumber = "site_street_number"
    /**
     * Site keys sit apart from the person's own street keys, so a record can hold both a home
     * address and a site address.
     */
    const val siteStreetName = "site_street_name"

    /**
     * Site coordinates use their own keys, distinct from the latitude and longitude keys above.
     */
    const val siteLatitude = "site_latitude"
    const val siteLongitude = "site_longitude"

    // TargetSmart fields
    const val targetSmartFirstName = "ts_first_name"
    const val targetSmartMiddleName = "ts_middle_name"
    const val targetSmartLastName = "ts_last_name"
    const val targetSmartNameSuffix = "ts_name_suffix"

    const val targetSmartFullAddress = "ts_full_address"
    const val targetSmartCity = "ts_city"
    const val targetSmartState = "ts_state"
    const val targetSmartZip = "ts_zip"

    const val targetSmartVoterbaseId = "ts_voterbase_id"
    const val targetSmartDateOfBirth = "ts_dob"
    const val targetSmartRegistrationDate = "ts_reg_date"

    const val targetSmartLatitude = "ts_latitude"
    const val targetSmartLongitude = "ts_longitude"
    const val targetSmartExactTrack = "ts_exact_track"
}
