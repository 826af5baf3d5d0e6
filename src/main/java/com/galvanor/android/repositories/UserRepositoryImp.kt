/*
 * Keeps the single locally stored User in sync with onboarding progress and effort selection, and
 * tears down session state on logout. Each setter reads the current user once from the DAO flow,
 * changes that object and writes it back, so it does nothing when no user is stored. Reads use the
 * same flow, so observers of getCurrentUser see every saved change.
 */
package com.galvanor.android.repositories

import com.google.firebase.auth.FirebaseAuth
import com.galvanor.android.api.ApiResult
import com.galvanor.android.api.toApiResult
import com.galvanor.android.datastore.AppDatabase
import com.galvanor.android.datastore.UserDao
import com.galvanor.android.models.Effort
import com.galvanor.android.models.User
import com.galvanor.android.util.CrashReporter
import com.galvanor.android.util.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

class UserRepositoryImp @Inject constructor(
    private val userDao: UserDao,
    private val appDatabase: AppDatabase,
    private val apiClient: OkHttpClient,
    private val pushNotificationRepository: PushNotificationRepository,
    private val dispatcherProvider: DispatcherProvider
) : UserRepository {

    override fun getCurrentUser(): Flow<User?> = userDao.fetch()

    /**
     * Map keys are the onboarding type's toString value; with no stored user the status falls back
     * to INCOMPLETE.
     */
    override suspend fun getOnboardingStatus(onboardingType: OnboardingType): OnboardingStatus {
        userDao.fetch().first()?.let { user ->
            val statusString = user.onboardingStatusMap[onboardingType.toString()]
            return OnboardingStatus.fromString(statusString)
        }
        return OnboardingStatus.INCOMPLETE
    }

    override suspend fun setOnboardingStatus(
        onboardingType: OnboardingType,
        status: OnboardingStatus
    ) {
        val user = userDao.fetch().first() ?: return
        user.onboardingStatusMap[onboardingType.toString()] = status.toString()
        save(user)
    }

    /**
     * With no argument it stores a default-constructed User, which is what saveUser relies on.
     */
    private suspend fun save(user: User = User()) {
        userDao.saveCoroutines(user)
    }

    override suspend fun setSelectedEffort(effort: Effort) {
        val user = userDao.fetch().first() ?: return
        user.selectedEffortId = effort.id
        userDao.saveCoroutines(user)
    }

    override suspend fun saveUser() {
        save()
    }

    override suspend fun clearSelectedEffort() {
        val user = userDao.fetch().first() ?: return
        user.selectedEffortId = ""
        save(user)
    }

    private suspend fun deleteDatabase() = withContext(Dispatchers.IO) {
        appDatabase.clearAllTables()
    }

    private fun cancelRequests() {
        apiClient.dispatcher.cancelAll()
    }

    /**
     * The token unregister runs first, and its failure is wrapped in the returned result rather
     * than thrown. Logout therefore still cancels requests, clears all tables, and signs out of
     * crash reporting and Firebase Auth whatever the unregister outcome.
     */
    override suspend fun logoutUser(): ApiResult<Unit> {
        val unregisterResult = toApiResult { pushNotificationRepository.unregisterToken() }
        cancelRequests()
        deleteDatabase()
        CrashReporter.logout()
        FirebaseAuth.getInstance().signOut()
        return unregisterResult
    }
}
