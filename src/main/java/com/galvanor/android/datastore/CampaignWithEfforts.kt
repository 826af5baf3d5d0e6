/*
 * Pairs a Campaign row with the Effort rows whose campaignId equals its id; build copies that list
 * into the campaign and returns the same instance.
 */
package com.galvanor.android.datastore

import androidx.room.Embedded
import androidx.room.Relation
import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort

class CampaignWithEfforts(
    @Embedded var campaign: Campaign,
    @Relation(
        parentColumn = "id",
        entityColumn = "campaignId"
    )
    var efforts: List<Effort>
) {
    fun build(): Campaign {
        campaign.efforts = efforts
        return campaign
    }
}
