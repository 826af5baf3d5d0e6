/*
 * Contract that lets a login fragment ask its host activity to start campaign-code login.
 */
package com.galvanor.android.views.login

interface LoginNavigation {
    fun startCampaignCodeLogin()
}
