package com.galvanor.android.datastore

import com.galvanor.android.models.Campaign
import com.galvanor.android.models.Effort

class CampaignWithEfforts(
    var campaign: Campaign,
    var efforts: List<Effort>
) {
    /**
     * Writes the efforts onto the wrapped campaign and returns that same instance.
     */
    fun build(): Campaign {
        campaign.efforts = efforts
        return campaign
    }
}
