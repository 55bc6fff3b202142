package app.user.repository

import app.flow.CatchingFlow2
import kotlinx.coroutines.flow.Flow
import app.settings.SettingsModeFlow
import app.settings.SettingsValueFlow
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import com.belriria.student.model.user.UserLevel

interface UserRepository {

    suspend fun getCurrentUser(): User?

    fun getCurrentUserFlow(): SettingsValueFlow

    fun observeUserById(clientId: Long): SettingsModeFlow

    fun observeLanguagePair(
        selectedTargetLanguage: TargetLanguage,
        selectedSourceLanguage: SourceLanguage,
        currentLongterm: Int,
    ): Flow<UserLevel>

    fun observePollUntilDone(pollId: String): CatchingFlow2<*>

    fun observePollResult(pollId: String): Flow<*>

    suspend fun refreshUser(): Flow<Any>

    fun observeUserSettings(): Flow<*>

    fun observeSettings(): Flow<*>

    fun observeProgress(longterm: Int): Flow<UserLevel?>

    fun observeCurrentUser(): Flow<User?>

    fun observeStreakCount(longterm: Int): Flow<UserLevel?>

    fun observeSession(): Flow<Boolean>

    fun observeProfile(): Flow<User?>

    fun observeAccount(): Flow<User?>

    fun signUp(
        isTacAccepted: Boolean,
        userName: String?,
        email: String?,
        authenticationProvider: AuthenticationProvider,
        token: String,
        googleTokenId: String,
        isMarketingConsentAccepted: Boolean,
        isAnalyticsConsentAccepted: Boolean,
        isPpAccepted: Boolean,
        isClassroomMember: Boolean,
        facebookId: String?,
        invitationCode: String?,
        registrationDate: String?
    ): Flow<Boolean?>

    suspend fun saveUserSession(user: User)

    fun loginWithNeptun(username: String, password: String, captcha: String): Flow<User?>

    fun loadPublicAdministrations(searchText: String): Flow<*>

    suspend fun updateTargetLanguage(targetLanguage: TargetLanguage)

    suspend fun updateSourceLanguage(sourceLanguage: SourceLanguage)

    fun updateLanguages(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage
    ): Flow<*>

    fun registerDevice(
        deviceId: String,
        deviceToken: String,
        macAddress: String?
    ): Flow<Boolean?>

    suspend fun saveUser(user: User)

    suspend fun deleteUser(userId: Int): Boolean?

    fun observeUserByFullName(fullName: String): Flow<*>
}
