/*
 * Declares the user data operations: suspend functions for single reads and local saves, and
 * Flow-returning functions for observing the user and for calls whose results arrive over time.
 * Operations typed Flow<NetResult<...>> report their outcome through that wrapper, while
 * authenticate and getEarnedStreak emit plain values. A user can be saved in three ways: as the
 * session user, as a stored user, or as the kept saved user.
 */
package app.user.repository

import app.dto.InitiateZeroPasswordLoginDto
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.Flow
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User

interface UserRepository {

    /**
     * Nullable result, unlike getUser, whose return type requires a user.
     */
    suspend fun getCurrentUser(): User?

    suspend fun getUser(): User

    /**
     * Overloaded with the parameterless observeUser: this one follows the user with the given id
     * and may emit null, whereas the other emits the user together with learning results.
     */
    fun observeUser(id: Long): Flow<User?>

    /** The user with the learning results, fetched from the server (the user is stored as the session user). */
    fun observeUser(): Flow<app.user3.UserWithLearningResults>

    fun observeSession(): Flow<User?>

    fun observeCurrentLevelInfo(): Flow<app.learning.progress.CurrentLevelInfo>
    val progress: Flow<app.learning.progress.ProfileProgress>

    suspend fun refreshUser()


    suspend fun changeDktProfile()

    suspend fun saveUserSession(user: User)

    /**
     * password is nullable, so the Neptun login can be requested without one.
     */
    fun loginWithNeptun(neptunAuthToken: String, instituteId: String, password: String?): Flow<NetResult<String>>

    fun loadPublicAdministrations(publicAdministrationAuthToken: String): Flow<NetResult<InitiateZeroPasswordLoginDto>>

    fun pollPublicAdministrationUntilDone(pollToken: String): Flow<NetResult<User>>

    fun pollPublicAdministrationResult(pollToken: String): Flow<NetResult<User>>

    suspend fun updateTargetLanguage(targetLanguage: TargetLanguage)

    suspend fun updateSourceLanguage(sourceLanguage: SourceLanguage)

    suspend fun updateLanguageLevel(level: Int)

    fun updateLanguages(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage
    ): Flow<NetResult<User>>

    fun registerDevice(accessToken: String, currentLanguageCode: String, deviceName: String): Flow<NetResult<User>>

    /**
     * Both tokens are nullable, as are the campaign code, organization code and password; unlike
     * most calls here the flow emits a User directly, so no NetResult wrapper carries its outcome.
     */
    fun authenticate(
        createAccount: Boolean,
        accessToken: String?,
        idToken: String?,
        provider: AuthenticationProvider,
        androidId: String,
        currentLanguageCode: String,
        forceLogin: Boolean,
        skipConsent: Boolean,
        sendMarketing: Boolean,
        trialMode: Boolean,
        campaignCode: String?,
        organizationCode: String?,
        password: String?,
    ): Flow<User>

    fun registerAnonymous(targetLanguage: TargetLanguage, sourceLanguage: SourceLanguage, level: Int): Flow<NetResult<User>>

    fun updateFullName(fullName: String): Flow<NetResult<User>>


    fun updateLevel(level: Int): Flow<NetResult<User>>

    fun fetchUser(): Flow<NetResult<User>>



    fun syncPurchases(): Flow<NetResult<Unit>>

    fun logout(): Flow<NetResult<Unit>>

    suspend fun saveUser(user: User)

    /** Keeps [user] as the saved user (the account a DKT login switches to), which [refreshUser] restores as the session. */
    suspend fun keepSavedUser(user: User)

    fun deleteUser(): Flow<NetResult<Unit>>

    fun getEarnedStreak(page: Int): Flow<EarnedStreak>
}
