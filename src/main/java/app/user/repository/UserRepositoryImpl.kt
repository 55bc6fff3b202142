/*
 * Keeps the signed-in user as a row in the local database and its tokens in app settings, and
 * calls the remote user API for login, profile changes, polling and deletion. Two fixed row ids
 * separate the active session user from a stored user that refreshUser can bring back. Most remote
 * operations return a cold flow that emits Loading and then one Success or Failure, catching
 * errors and wrapping them in UserError values; authenticate, observeUser() and getEarnedStreak
 * let exceptions reach the collector instead. On a successful login the auth token is written
 * before the user row is inserted and read back. clearSession wipes streak prefs, locale, local
 * data, user settings, push token and app settings together, and is shared by logout, account
 * deletion and the DKT profile change.
 */
package app.user.repository

import analytics.DataStore
import api.UserApi
import api.request.DktLoginRequest
import api.request.InitiateNeptunLoginRequest
import api.request.InitiatePublicAdministrationLoginRequest
import api.request.LoginRequest
import api.request.PollZeroPasswordLoginRequest
import api.request.UpdateLanguagesRequest
import api.request.UpdateLevelRequest
import api.request.UpdateNameRequest
import api.request.UpdateUserRequest
import app.billing.ProductRepository
import app.di.usersettings.UserSettingsRepository
import app.dto.InitiateZeroPasswordLoginDto
import app.dto.UserDto
import app.locale.AppLocaleController
import app.locale.LocaleStrategy
import app.push.FcmTokenSource
import app.settings.AppSettingsRepository
import app.streak.StreakWidgetPrefs
import app.progress.toLearningResults
import app.user.UserEntity
import app.user3.UserWithLearningResults
import app.user.dao.UserDao
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import app.dto.toEarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * One instance per injection scope; the internal fields are reached by the companion's
 * clearSession and by the private extension helpers, which get the repository as a parameter.
 */
@Singleton
class UserRepositoryImpl @Inject constructor(
    internal val userDao: UserDao,
    internal val userApi: UserApi,
    internal val userSettingsRepository: UserSettingsRepository,
    internal val appSettingsRepository: AppSettingsRepository,
    internal val pushTokenProvider: FcmTokenSource,
    private val appLocaleController: AppLocaleController,
    private val productRepository: ProductRepository,
    private val analytics: DataStore,
    private val streakPrefs: StreakWidgetPrefs,
) : UserRepository {

    /**
     * Emits null while no row with this id exists, otherwise the mapped User, and emits again
     * whenever the DAO flow emits.
     */
    override fun observeUser(id: Long): Flow<User?> =
        userDao.getUserFlow(id).map { it?.toUser() }

    /**
     * Each collection makes one profile request, stores the user as the session row through
     * insertUser and emits once; a null user or learningResults in the response throws, and
     * nothing is wrapped in NetResult.
     */
    override fun observeUser(): Flow<UserWithLearningResults> = flow {
        val profile = userApi.getProfileWithResults()
        emit(UserWithLearningResults(insertUser(profile.user!!), profile.learningResults!!.toLearningResults()))
    }

    /**
     * Null values are dropped, so while no session row exists collectors receive nothing rather
     * than null.
     */
    override fun observeSession(): Flow<User?> =
        observeUser(CURRENT_USER_ID).filter { it != null }

    /**
     * The row is forced to the session id whatever clientId the user carried, then the user's
     * token and a freshly fetched push token are saved.
     */
    override suspend fun saveUserSession(user: User) {
        userDao.replaceUser(user.toDto().copy(clientId = CURRENT_USER_ID))
        appSettingsRepository.setAuthToken(user.token)
        appSettingsRepository.setDeviceToken(pushTokenProvider.getToken())
    }

    // Stores the user as the current user (the session's row), keeping the stored session token.
    override suspend fun saveUser(user: User) {
        userDao.replaceUser(user.toDto().copy(clientId = CURRENT_USER_ID))
    }

    /**
     * Writes the saved-user row that refreshUser reads; the session row and tokens stay as they
     * are.
     */
    override suspend fun keepSavedUser(user: User) {
        userDao.replaceUser(user.toDto().copy(clientId = SAVED_USER_ID))
    }

    /**
     * Because nulls are filtered out, this suspends until a session row appears instead of
     * returning null for an empty table.
     */
    override suspend fun getCurrentUser(): User? {
        return observeUser(CURRENT_USER_ID).filter { it != null }.first()
    }

    override suspend fun getUser(): User = getCurrentUser()!!

    // The DKT account on the device changes: the old profile's local data goes, the new one logs in.
    override suspend fun changeDktProfile() {
        // Local only: no API call is made, so the server-side profile is not touched.
        clearSession(this)
    }

    override suspend fun updateSourceLanguage(sourceLanguage: SourceLanguage) {
        // Changes the local row only; updateLanguages below posts to the server first and then
        // stores the returned user.
        userDao.updateSourceLanguage(sourceLanguage.code)
    }

    override suspend fun updateTargetLanguage(targetLanguage: TargetLanguage) {
        userDao.updateTargetLanguage(targetLanguage.code)
    }

    override suspend fun updateLanguageLevel(level: Int) {
        userDao.updateCurrentLevel(level)
    }

    override fun observeCurrentLevelInfo() = flow(CurrentLevelInfoLambda(this))
    /**
     * A getter, so each access builds a new cold flow around this repository.
     */
    override val progress get() = flow(LanguageProgressLambda(this))

    // Restores the stored user as the session user when it differs from the current one.
    override suspend fun refreshUser() {
        // No saved row means there is nothing to restore, so the method returns without touching
        // the session.
        val saved = userDao.getUserFlow(SAVED_USER_ID).firstOrNull() ?: return
        val current = userDao.getUserFlow(CURRENT_USER_ID).first()
        // Matches by user id: saved id 42 with current id 42 does nothing, while current id 7 or
        // no session row makes the saved user the session user, with its token and a new push
        // token.
        if (current == null || current.id != saved.id) {
            saveUserSession(saved.toUser())
        }
    }

    override fun loginWithNeptun(
        neptunAuthToken: String,
        instituteId: String,
        password: String?,
    ): Flow<NetResult<String>> = flow {
        // Emits Loading, then Success with the poll token from the response, or Failure if the
        // request throws.
        findNeptunAuthentication(this@UserRepositoryImpl, neptunAuthToken, instituteId, password)
    }

    private suspend fun FlowCollector<NetResult<String>>.findNeptunAuthentication(
        userRepository: UserRepositoryImpl,
        neptunAuthToken: String,
        instituteId: String,
        password: String?,
    ) {
        emit(NetResult.Loading())
        try {
            // The source language is the device default locale's language code, for example "en"
            // on an English locale.
            val dto = userRepository.userApi.initiateZeroPasswordAuthenticationNeptun(
                InitiateNeptunLoginRequest(
                    neptunAuthToken = neptunAuthToken,
                    instituteId = instituteId,
                    neptunSourceLanguage = Locale.getDefault().language,
                )
            )
            emit(NetResult.Success(dto.pollToken))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun loadPublicAdministrations(publicAdministrationAuthToken: String): Flow<NetResult<InitiateZeroPasswordLoginDto>> =
        flow {
            // Success carries the whole response DTO, not only its poll token.
            listPublicAdministrations(
                this@UserRepositoryImpl,
                publicAdministrationAuthToken
            )
        }

    private suspend fun FlowCollector<NetResult<InitiateZeroPasswordLoginDto>>.listPublicAdministrations(
        userRepository: UserRepositoryImpl,
        publicAdministrationAuthToken: String
    ) {
        emit(NetResult.Loading())
        try {
            val response = userRepository.userApi.initiateZeroPasswordAuthentication(
                InitiatePublicAdministrationLoginRequest(
                    publicAdministrationAuthToken = publicAdministrationAuthToken
                )
            )

            emit(NetResult.Success(response))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.PublicAdministrationServerError(ex)))
        }
    }

    /**
     * The helper already handles API errors itself; this catch turns any other upstream exception,
     * such as one from setAuthToken, into a PollFailed emission instead of letting it reach the
     * collector.
     */
    override fun pollPublicAdministrationUntilDone(pollToken: String): Flow<NetResult<User>> =
        flow {
            pollPublicAdministrationLogin(this@UserRepositoryImpl, pollToken)
        }
            .catch { ex ->
                emit(
                    NetResult.Failure(
                        UserError.PollFailed(
                            ex
                        )
                    )
                )
            }

    /**
     * Same polling as above without the outer catch, so exceptions outside the API call propagate
     * to the collector.
     */
    override fun pollPublicAdministrationResult(pollToken: String): Flow<NetResult<User>> =
        flow {
            pollPublicAdministrationLogin(this@UserRepositoryImpl, pollToken)
        }

    private suspend fun FlowCollector<NetResult<User>>.pollPublicAdministrationLogin(
        userRepository: UserRepositoryImpl,
        pollToken: String
    ) {
        emit(NetResult.Loading())

        // There is no attempt limit: each round waits 100 ms and polls again, and the loop ends
        // only through one of the returns or cancellation of the collector.
        while (true) {
            delay(100L)

            // A failing poll request stops the loop at once with PollFailed carrying the cause.
            val result = runCatching {
                userRepository.userApi.pollZeroPasswordAuthentication(
                    PollZeroPasswordLoginRequest(
                        pollToken = pollToken
                    )
                )
            }.getOrElse { error ->
                emit(NetResult.Failure(UserError.PollFailed(error)))
                return
            }
            // A null token means the login is still pending, so the loop goes round again.
            if (result.token != null) {
                if (result.userSettings != null) {
                    // The token is stored before the user is inserted; insertDtoIntoDb then emits
                    // Success or Failure itself.
                    userRepository.appSettingsRepository.setAuthToken(result.token)
                    userRepository.insertDtoIntoDb(this, result)
                } else {
                    // A token without user settings counts as a failed poll and has no cause
                    // attached.
                    emit(NetResult.Failure(UserError.PollFailed()))
                }
                return
            }
        }
    }

    override fun registerDevice(
        accessToken: String,
        currentLanguageCode: String,
        deviceName: String
    ): Flow<NetResult<User>> =
        flow { loginWithDkt(this@UserRepositoryImpl, accessToken, currentLanguageCode, deviceName) }

    private suspend fun FlowCollector<NetResult<User>>.loginWithDkt(
        userRepository: UserRepositoryImpl,
        accessToken: String,
        currentLanguageCode: String,
        deviceName: String
    ) {
        emit(NetResult.Loading())

        // The push token is fetched inside the try, so a failure there is also reported as
        // AuthenticationFailed.
        val result = try {
            userRepository.userApi.authenticateIdp(
                DktLoginRequest(
                    accessToken = accessToken,
                    countryCode = currentLanguageCode,
                    deviceName = deviceName,
                    pushToken = userRepository.pushTokenProvider.getToken(),
                )
            )
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
            return
        }

        // Both the token and the user settings must be present; either missing gives a Failure
        // with no cause and stores nothing.
        if (result.token != null && result.userSettings != null) {
            userRepository.appSettingsRepository.setAuthToken(result.token)
            userRepository.insertDtoIntoDb(this, result)
        } else {
            emit(NetResult.Failure(UserError.AuthenticationFailed()))
        }
    }

    /**
     * Unlike the NetResult flows, this emits only the stored User, and any exception, including a
     * null userSettings, reaches the collector.
     */
    override fun authenticate(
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
    ): Flow<User> = flow {
        val pushToken = pushTokenProvider.getToken()
        // Terms acceptance follows createAccount, analytical consent is the inverse of
        // skipConsent, and wasTrialBefore is true when trialMode is set or the first
        // trialPeriodAlreadyUsed value is true; an error in that flow is swallowed and an empty
        // flow gives null, both counting as false.
        val dto = userApi.login(
            LoginRequest(
                provider = provider.id,
                accessToken = accessToken,
                authToken = idToken,
                deviceToken = pushToken,
                androidId = androidId,
                currentLanguageCode = currentLanguageCode,
                isTacAndPpAccepted = createAccount,
                isMarketingConsentAccepted = sendMarketing,
                isAnalyticalConsentAccepted = !skipConsent,
                changeProfile = forceLogin,
                wasTrialBefore = trialMode || productRepository.trialPeriodAlreadyUsed.catch { }.firstOrNull() == true,
                promotionCode = campaignCode,
                organizationCode = organizationCode,
                password = password,
            ),
            skipAuthToken = true,
        )
        // Both tokens are stored before userSettings is checked, so a null userSettings throws
        // with the tokens already saved and no user row written.
        appSettingsRepository.setAuthToken(dto.token)
        appSettingsRepository.setDeviceToken(pushToken)
        userSettingsRepository.persistSettings(dto.userSettings!!)
        emit(insertUser(dto))
    }

    override fun registerAnonymous(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
        level: Int,
    ): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            // A user who started as a guest is logged in already: the choice goes to that account.
            if (appSettingsRepository.getAuthToken().first() == null) {
                // Creates a trial session with an empty androidId and both consents off, and
                // stores its token before the profile request below.
                val session = userApi.login(
                    LoginRequest(
                        provider = AuthenticationProvider.TRIAL.id, accessToken = null, authToken = null,
                        deviceToken = pushTokenProvider.getToken(), androidId = "",
                        currentLanguageCode = sourceLanguage.code, isTacAndPpAccepted = true,
                        isMarketingConsentAccepted = false, isAnalyticalConsentAccepted = false,
                        changeProfile = null, wasTrialBefore = null, promotionCode = null,
                        organizationCode = null, password = null,
                    ),
                    skipAuthToken = true,
                )
                appSettingsRepository.setAuthToken(session.token)
            }
            // A null user in the response throws inside the try and comes out as
            // AuthenticationFailed, like any request failure.
            val dto = userApi.postProfileSettings(
                UpdateUserRequest(
                    targetLanguageCode = targetLanguage.code,
                    sourceLanguageCode = sourceLanguage.code,
                    userLevel = level,
                )
            ).user!!
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun updateLanguages(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
    ): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            // Stores the returned user as the session row, so local language codes follow the
            // server's answer.
            val dto = userApi.postProfileLanguage(
                UpdateLanguagesRequest(
                    targetLanguageCode = targetLanguage.code,
                    sourceLanguageCode = sourceLanguage.code,
                )
            ).user!!
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun updateFullName(fullName: String): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            // The whole name is sent in the firstName field.
            val dto = userApi.putProfile(UpdateNameRequest(firstName = fullName)).user!!
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun updateLevel(level: Int): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.postProfile(UpdateLevelRequest(userLevel = level)).user!!
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    /**
     * A missing auth token makes checkNotNull throw, which is reported as AuthenticationFailed
     * without a request being made.
     */
    override fun fetchUser(): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            // The stored auth token is passed to syncUser, which uses it as the poll token.
            val user = syncUser(checkNotNull(appSettingsRepository.getAuthToken().first()))
            emit(NetResult.Success(user))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun syncPurchases(): Flow<NetResult<Unit>> = flow {
        emit(NetResult.Loading())
        try {
            // Only waits for the first verification value and ignores it; any failure is reported
            // as AuthenticationFailed.
            productRepository.verifyPendingPurchases().first()
            emit(NetResult.Success(Unit))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    /**
     * Fetches one page of streak history per collection; errors are not caught here.
     */
    override fun getEarnedStreak(page: Int): Flow<EarnedStreak> = flow { emit(userApi.getStreakHistory(page).toEarnedStreak()) }

    /**
     * No server call is made; the user id is cleared before the session wipe, and exceptions from
     * either step reach the collector since nothing is caught.
     */
    override fun logout(): Flow<NetResult<Unit>> = flow {
        emit(NetResult.Loading())
        appSettingsRepository.setUserId(null)
        clearSession(this@UserRepositoryImpl)
        emit(NetResult.Success(Unit))
    }

    override fun deleteUser(): Flow<NetResult<Unit>> =
        flow { deleteUser(this@UserRepositoryImpl) }

    private suspend fun FlowCollector<NetResult<Unit>>.deleteUser(
        userRepository: UserRepositoryImpl
    ) {
        emit(NetResult.Loading())

        try {
            // If the delete request fails, local data is kept and the flow stops after the
            // Failure.
            userRepository.userApi.deleteUser()
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
            return
        }

        // After a successful delete, local data is cleared only while an auth token is still
        // stored; with no token the flow reports a Failure without a cause and leaves local data
        // in place.
        if (userRepository.appSettingsRepository.getAuthToken().first() != null) {
            clearSession(userRepository)
            emit(NetResult.Success(Unit))
        } else {
            emit(NetResult.Failure(UserError.AuthenticationFailed()))
        }
    }

    /**
     * Emits Success with the stored user, or turns a database or mapping failure into
     * AuthenticationFailed, so callers' flows never throw from this step.
     */
    private suspend fun insertDtoIntoDb(
        collector: FlowCollector<NetResult<User>>,
        dto: UserDto
    ) {
        val user = try {
            insertUser(dto)
        } catch (ex: Throwable) {
            collector.emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
            return
        }
        collector.emit(NetResult.Success(user))
    }

    // Stores the response as the session user and reads it back from the database.
    private suspend fun insertUser(dto: UserDto): User {
        userDao.insertUser(dto.toDtoFromResponse())
        // The session row is read back rather than a row keyed by the DTO, and the !! throws if
        // that row is absent after the insert.
        return userDao.getUserFlow(CURRENT_USER_ID).first()!!.toUser()
    }

    /**
     * Polls once with the given token, then saves the returned token and a fresh push token and
     * clears user settings before persisting the new ones, so no earlier keys remain; a null
     * userSettings throws after the tokens are already saved.
     */
    internal suspend fun syncUser(token: String): User {
        val dto = userApi.pollZeroPasswordAuthentication(PollZeroPasswordLoginRequest(token))
        appSettingsRepository.setAuthToken(dto.token)
        appSettingsRepository.setDeviceToken(pushTokenProvider.getToken())
        userSettingsRepository.clear()
        userSettingsRepository.persistSettings(dto.userSettings!!)
        return dto.toDtoFromResponse()
            .replaceUser(userDao)
            .toUser()
    }

    /**
     * Replaces the stored row, sets the locale strategy to DEFAULT and returns the same entity so
     * the caller can chain toUser.
     */
    private suspend fun UserEntity.replaceUser(userDao: UserDao): UserEntity {
        this.also {
            userDao.replaceUser(it)
            appLocaleController.setStrategy(LocaleStrategy.DEFAULT)
        }
        return this
    }

    companion object {
        // Row id of the active session user.
        private const val CURRENT_USER_ID = 100L

        // Row id of the stored user that can be restored as the session user.
        private const val SAVED_USER_ID = 99L

        /**
         * Takes the repository as a parameter so it can be called from the extension helpers; app
         * settings, which hold the tokens, are reset last, after the push token has been deleted.
         */
        internal suspend fun clearSession(userRepository: UserRepositoryImpl) {
            userRepository.streakPrefs.clearAll()
            userRepository.appLocaleController.reset(true)
            userRepository.userDao.clearAllLocalData()
            userRepository.userSettingsRepository.clear()
            userRepository.pushTokenProvider.deleteToken()
            userRepository.appSettingsRepository.resetSettings()
        }

    }
}
