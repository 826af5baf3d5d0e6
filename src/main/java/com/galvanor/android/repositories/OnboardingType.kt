/*
 * Lists the two kinds of onboarding, both map variants.
 */
package com.galvanor.android.repositories

enum class OnboardingType {
    MAP_CANVASSING,
    MAP_HOTSPOT
}
