/*
 * Builds display strings for locations, addresses, sub-addresses and people, counting only items
 * whose status is visible or, where an Effort is passed, that the effort reports visible. Location
 * helpers filter their addresses and hand off to the Address helpers when exactly one address is
 * left; otherwise they summarize counts through string resources. Address helpers branch on how
 * many sub-addresses pass the filter, and fall back to a person's title or detail text when
 * exactly one person remains. Person and Address titles fall back to resource placeholders when
 * their names are empty.
 */
package com.galvanor.android.util

import android.content.res.Resources
import com.galvanor.android.R
import com.galvanor.android.models.Address
import com.galvanor.android.models.Effort
import com.galvanor.android.models.Location
import com.galvanor.android.models.Person
import com.galvanor.android.models.SubAddress

/**
 * With no visible address, the coordinates are logged and the count string is still shown with 0.
 */
fun Location.title(resources: Resources) = addresses.filter { it.status.isVisible() }.let {
    when(it.size){
        0 -> {
            CrashReporter.logMessage("No addresses in Location when displaying: ${this.latitude},${this.longitude}")
            resources.getString(R.string.number_address, it.size)
        }
        1 -> it[0].title(resources)
        else -> resources.getString(R.string.number_address, it.size)
    }
}

fun Location.description(resources: Resources) = addresses.filter { it.status.isVisible() }.let{ visibleAddresses ->
    when(visibleAddresses.size){
        0 -> {
            CrashReporter.logMessage("No addresses in Location when displaying: ${this.latitude},${this.longitude}")
            // This zero case counts the visible people held directly on the location, not on its
            // addresses.
            resources.getString(R.string.number_people, people.filter { it.status.isVisible() }.size)
        }
        1 -> visibleAddresses[0].description(resources)
        else -> {
            // An address with visible people is one door, each visible sub-address is another
            var doors = 0
            for(address in visibleAddresses){
                // Example: address A with 2 visible people and 1 visible sub-address, and B with
                // no visible people and 2 visible sub-addresses, give doors = (1+1)+(0+2) = 4.
                doors += (if ((address.people?.filter { p -> p.status.isVisible() }?.size ?: 0) > 0) 1 else 0) +
                        (address.subAddresses?.filter { p -> p.status.isVisible() }?.size ?: 0)
            }
            resources.getString(R.string.number_people_doors, people.filter { it.status.isVisible() }.size, doors)
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Address.title(resources: Resources) =
    if(addressName.isEmpty()) resources.getString(R.string.wlk_list_empty_address) else addressName

@Suppress("NOTHING_TO_INLINE")
inline fun SubAddress.title() = name

@Suppress("NOTHING_TO_INLINE")
inline fun SubAddress.description(resources: Resources) =
    people.filter { it.status.isVisible() }.let { if(it.size == 1) it[0].title(resources) else it.size.people(resources) }

@Suppress("NOTHING_TO_INLINE")
inline fun SubAddress.detailedDescription() =
    people.filter { it.status.isVisible() }.let { if(it.size == 1) it[0].detailedDescription() else "" }

@Suppress("NOTHING_TO_INLINE")
inline fun Person.title(resources: Resources): String {
    return if(fullName.isNotEmpty()){
        fullName
    }
    else{
        resources.getString(R.string.wlk_list_empty_voter_name)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun Person.description(): String {
    return address
}

@Suppress("NOTHING_TO_INLINE")
inline fun Person.detailedDescription(): String {
    return detailText
}

/**
 * For example, 5 becomes "5 " followed by the localized voters label.
 */
fun Int.people(resources: Resources) = "$this ${resources.getString(R.string.voter_select_voters)}"

fun Int.doors(resources: Resources) = "$this ${resources.getString(R.string.voter_select_doors)}"

/**
 * A passed effort decides visibility through itemVisible; without one, each item's status decides.
 * A null subAddresses list makes the size null, so the else branch runs.
 */
fun Address.description(resources: Resources, effort: Effort? = null) =
    subAddresses?.filter { effort?.itemVisible(it) ?: it.status.isVisible()}
        .let { addresses ->

            when (addresses?.size){
                // With no visible sub-addresses, one visible person shows that person's title; any
                // other count, with a null people list read as 0, shows the people count.
                0 -> people?.filter { effort?.itemVisible(it) ?: it.status.isVisible() }.let {  peopleAtAddress ->
                    if(peopleAtAddress?.size != 1){
                        resources.getString(R.string.number_people, peopleAtAddress?.size ?: 0)
                    }
                    else{
                        peopleAtAddress[0].title(resources)
                    }
                }
                1 -> people?.filter { effort?.itemVisible(it) ?: it.status.isVisible() }.let {  peopleAtAddress ->
                    if(peopleAtAddress?.size != 0){
                        // Example: a sub-address with 2 visible people plus 3 visible people on
                        // the address itself gives 5 people and 2 doors, one door for the address
                        // and one for the sub-address.
                        val personCount = addresses.sumOf { it.people.count { effort?.itemVisible(it) ?: it.status.isVisible() } } + (peopleAtAddress?.size ?: 0)
                        val subAddressCount = (addresses?.size ?: 0) + 1
                        resources.getString(R.string.number_people_doors, personCount, subAddressCount)
                    }
                    else{
                        // When the address itself has no visible people, the single sub-address
                        // describes itself.
                        addresses[0].description(resources)
                    }
                }
                else -> {
                    people?.filter { effort?.itemVisible(it) ?: it.status.isVisible() }.let {  peopleAtAddress ->
                        val personCount = (addresses?.sumOf { it.people.count { effort?.itemVisible(it) ?: it.status.isVisible() } }
                                ?: 0) + (peopleAtAddress?.size ?: 0)
                        if(peopleAtAddress?.size != 0){
                            val subAddressCount = (addresses?.size ?: 0) + 1
                            resources.getString(R.string.number_people_doors, personCount, subAddressCount)
                        }
                        else{
                            // With no visible people on the address, doors equal the sub-address
                            // count; for example, 3 sub-addresses with one person each give 3
                            // people and 3 doors.
                            resources.getString(R.string.number_people_doors, personCount, addresses?.size ?: 0)
                        }
                    }
                }
            }
        }

/**
 * Detail text appears only when exactly one visible person is reached. With no sub-addresses it
 * comes from the address's own people, with one sub-address from that sub-address's people, and
 * two or more sub-addresses or a null list give an empty string.
 */
fun Address.detailedDescription(effort: Effort) =
    subAddresses?.filter { effort.itemVisible(it) }
        .let { addresses ->

            when (addresses?.size) {
                0 -> people?.filter { effort.itemVisible(it) }.let { peopleAtAddress ->
                    if (peopleAtAddress?.size == 1){
                        (people?.filter { effort.itemVisible(it) } ?: listOf<Person>())[0].detailText
                    }
                    else{
                        ""
                    }
                }

                1 -> {
                    if(addresses[0].people.filter{ effort.itemVisible(it) }.size == 1){
                        (addresses[0].people.filter{ effort.itemVisible(it) } ?: listOf<Person>())[0].detailText
                    }
                    else{
                        ""
                    }
                }
                else -> ""
            }
        }
