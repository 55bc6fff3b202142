package app.user.repository

import app.flow.CatchingFlow2
import app.flow.Flow3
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
    ): Flow3<UserLevel>

    fun observePollUntilDone(pollId: String): CatchingFlow2<*>

    fun observePollResult(pollId: String): Flow3<*>

    suspend fun refreshUser(): Flow3<Any>

    fun observeUserSettings(): Flow3<*>

    fun observeSettings(): Flow3<*>

    fun observeProgress(longterm: Int): Flow3<UserLevel?>

    fun observeCurrentUser(): Flow3<User?>

    fun observeStreakCount(longterm: Int): Flow3<UserLevel?>

    fun observeSession(): Flow3<Boolean>

    fun observeProfile(): Flow3<User?>

    fun observeAccount(): Flow3<User?>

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
    ): Flow3<Boolean?>

    suspend fun saveUserSession(user: User)

    fun loginWithNeptun(username: String, password: String, captcha: String): Flow3<User?>

    fun loadPublicAdministrations(searchText: String): Flow3<*>

    suspend fun updateTargetLanguage(targetLanguage: TargetLanguage)

    suspend fun updateSourceLanguage(sourceLanguage: SourceLanguage)

    fun updateLanguages(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage
    ): Flow3<*>

    fun registerDevice(
        deviceId: String,
        deviceToken: String,
        macAddress: String?
    ): Flow3<Boolean?>

    suspend fun saveUser(user: User)

    suspend fun deleteUser(userId: Int): Boolean?

    fun observeUserByFullName(fullName: String): Flow3<*>
}
