package com.galvanor.android.repositories

import com.galvanor.android.api.ApiResult
import com.galvanor.android.models.Effort
import com.galvanor.android.models.User
import kotlinx.coroutines.flow.Flow

/**
 * Groups the logged-in user's profile, onboarding progress and selected effort.
 */
interface UserRepository {

    /**
     * Returns information about the currently logged in user.
     */
    fun getCurrentUser(): Flow<User?>

    /**
     * Stores information about the currently logged in user.
     */
    suspend fun saveUser()

    /**
     * Onboarding progress is read and written separately for each OnboardingType.
     */
    suspend fun getOnboardingStatus(onboardingType: OnboardingType): OnboardingStatus

    suspend fun setOnboardingStatus(onboardingType: OnboardingType, status: OnboardingStatus)

    suspend fun logoutUser(): ApiResult<Unit>

    suspend fun setSelectedEffort(effort: Effort)

    suspend fun clearSelectedEffort()
}
