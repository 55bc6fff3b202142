package app.user.repository

import analytics.DataStore
import api.UserApi
import api.request.PollZeroPasswordLoginRequest
import app.billing.ProductRepository
import app.di.usersettings.UserSettingsRepository
import app.dto.UserDto
import app.locale.AppLocaleController
import app.locale.LocaleStrategy
import app.push.FcmTokenSource
import app.settings.AppSettingsRepository
import app.streak.StreakWidgetPrefs
import app.user.dao.UserDao
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.model.user.User
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val userDao: UserDao,
    private val userApi: UserApi,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val pushTokenProvider: FcmTokenSource,
    private val appLocaleController: AppLocaleController,
    private val productRepository: ProductRepository,
    private val analytics: DataStore,
    private val streakPrefs: StreakWidgetPrefs,
) : UserRepository {

    override fun observeUserById(id: Long): Flow<User?> =
        userDao.getUserFlow(id).map { it?.toUser() }

    override fun observeSession(): Flow<User?> =
        observeUserById(CURRENT_USER_ID).filter { it != null }

    override suspend fun saveUserSession(user: User) {
        userDao.replaceUser(user.toDto().copy(id = CURRENT_USER_ID))
        appSettingsRepository.setAuthToken(user.token)
        appSettingsRepository.setDeviceToken(pushTokenProvider.getToken())
    }

    override suspend fun saveUser(user: User) {
        userDao.replaceUser(user.toDto().copy(id = SAVED_USER_ID))
    }

    override suspend fun getCurrentUser(): User? {
        return observeUserById(CURRENT_USER_ID).filter { it != null }.first()
    }

    override suspend fun updateSourceLanguage(language: SourceLanguage) {
        userDao.updateSourceLanguage(language.code)
    }

    override suspend fun updateTargetLanguage(language: TargetLanguage) {
        userDao.updateTargetLanguage(language.code)
    }

    override suspend fun updateAvailableEnglishExercisesCount(count: Int) {
        userDao.updateAvailableEnglishExercisesCount(count)
    }

    // Restores the stored user as the session user when it differs from the current one.
    override suspend fun refreshUser() {
        val saved = userDao.getUserFlow(SAVED_USER_ID).firstOrNull() ?: return
        val current = userDao.getUserFlow(CURRENT_USER_ID).first()
        if (current == null || current.userId != saved.userId) {
            saveUserSession(saved.toUser())
        }
    }

    override fun loginWithNeptun(
        neptunAuthToken: String,
        instituteId: String,
        password: String?,
    ): Flow<NetResult<User>> = flow {
        findNeptunAuthentication(this@UserRepositoryImpl, neptunAuthToken, instituteId, password)
    }

    private suspend fun FlowCollector<NetResult<User>>.findNeptunAuthentication(
        userRepository: UserRepositoryImpl,
        neptunAuthToken: String,
        instituteId: String,
        password: String?,
    ) {
        emit(NetResult.Loading())
        try {
            val dto = userRepository.userApi.findNeptunAuthentication(
                FindNeptunAuthenticationRequest(
                    token = neptunAuthToken,
                    instituteId = instituteId,
                    password = password,
                )
            )
            userRepository.insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun loadPublicAdministrations(publicAdministrationAuthToken: String): Flow<NetResult<PublicAdministrationListResponse>> =
        flow {
            listPublicAdministrations(
                this@UserRepositoryImpl,
                publicAdministrationAuthToken
            )
        }

    private suspend fun FlowCollector<NetResult<PublicAdministrationListResponse>>.listPublicAdministrations(
        userRepository: UserRepositoryImpl,
        publicAdministrationAuthToken: String
    ) {
        emit(NetResult.Loading())
        try {
            val response = userRepository.userApi.listPublicAdministrations(
                ListPublicAdministrationRequest(
                    token = publicAdministrationAuthToken
                )
            )

            emit(NetResult.Success(response))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.PublicAdministrationServerError(ex)))
        }
    }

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

    override fun pollPublicAdministrationResult(pollToken: String): Flow<NetResult<User>> =
        flow {
            pollPublicAdministrationLogin(this@UserRepositoryImpl, pollToken)
        }

    private suspend fun FlowCollector<NetResult<User>>.pollPublicAdministrationLogin(
        userRepository: UserRepositoryImpl,
        pollToken: String
    ) {
        emit(NetResult.Loading())

        while (true) {
            delay(100L)

            val result = runCatching {
                userRepository.userApi.pollZeroPasswordAuthentication(
                    PollZeroPasswordLoginRequest(
                        token = pollToken
                    )
                )
            }.getOrElse { error ->
                emit(NetResult.Failure(UserError.PollFailed(error)))
                return
            }
            if (result.status != PollStatus.WAIT) {
                if (result.status == PollStatus.DONE) {
                    userRepository.insertDtoIntoDb(this, result)
                } else {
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

        val result = try {
            userRepository.userApi.loginWithDkt(
                RegisterDeviceRequest(
                    accessToken = accessToken,
                    language = currentLanguageCode,
                    deviceName = deviceName
                )
            )
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
            return
        }

        if (result.token != null && result.userSettings != null) {
            userRepository.insertDtoIntoDb(this, result)
        } else {
            emit(NetResult.Failure(UserError.AuthenticationFailed()))
        }
    }

    override fun authenticate(
        isRegistration: Boolean,
        email: String?,
        password: String?,
        provider: AuthenticationProvider,
        androidId: String,
        currentLanguageCode: String,
        termsAccepted: Boolean,
        privacyPolicyAccepted: Boolean,
        newsletterAccepted: Boolean,
        marketingAccepted: Boolean,
        providerToken: String?,
        firstName: String?,
        lastName: String?,
    ): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.authenticate(
                AuthenticationRequest(
                    isRegistration = isRegistration,
                    email = email,
                    password = password,
                    provider = provider,
                    androidId = androidId,
                    language = currentLanguageCode,
                    termsAccepted = termsAccepted,
                    privacyPolicyAccepted = privacyPolicyAccepted,
                    newsletterAccepted = newsletterAccepted,
                    marketingAccepted = marketingAccepted,
                    providerToken = providerToken,
                    firstName = firstName,
                    lastName = lastName,
                )
            )
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun registerAnonymous(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
        level: Int,
    ): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.registerAnonymous(
                AnonymousRegistrationRequest(
                    targetLanguage = targetLanguage.code,
                    sourceLanguage = sourceLanguage.code,
                    level = level,
                )
            )
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun changeLanguages(
        targetLanguage: TargetLanguage,
        sourceLanguage: SourceLanguage,
    ): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.updateLanguages(
                UpdateLanguagesRequest(
                    targetLanguage = targetLanguage.code,
                    sourceLanguage = sourceLanguage.code,
                )
            )
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun updateFullName(fullName: String): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.updateFullName(UpdateFullNameRequest(fullName = fullName))
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun updateDailyGoal(dailyGoal: Int): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.updateDailyGoal(UpdateDailyGoalRequest(dailyGoal = dailyGoal))
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun updateLevel(level: Int): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.updateLevel(UpdateLevelRequest(level = level))
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun fetchUser(): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val user = syncUser(checkNotNull(appSettingsRepository.getAuthToken()))
            emit(NetResult.Success(user))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun acceptTermsOfUse(): Flow<NetResult<User>> = flow {
        emit(NetResult.Loading())
        try {
            val dto = userApi.acceptTermsOfUse()
            insertDtoIntoDb(this, dto)
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun resendVerificationEmail(): Flow<NetResult<Unit>> = flow {
        emit(NetResult.Loading())
        try {
            userApi.resendVerificationEmail()
            emit(NetResult.Success(Unit))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun syncPurchases(): Flow<NetResult<Unit>> = flow {
        emit(NetResult.Loading())
        try {
            productRepository.syncPurchases()
            emit(NetResult.Success(Unit))
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    override fun logout(): Flow<NetResult<Unit>> = flow {
        emit(NetResult.Loading())
        analytics.setUserId(null)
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
            userRepository.userApi.deleteUser()
        } catch (ex: Throwable) {
            emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
            return
        }

        if (userRepository.appSettingsRepository.getAuthToken() != null) {
            clearSession(userRepository)
            emit(NetResult.Success(Unit))
        } else {
            emit(NetResult.Failure(UserError.AuthenticationFailed()))
        }
    }

    private suspend fun insertDtoIntoDb(
        collector: FlowCollector<NetResult<User>>,
        dto: PollZeroPasswordLoginResponse
    ) {
        try {
            val user = insertUser(dto)
            collector.emit(NetResult.Success(user))
        } catch (ex: Throwable) {
            collector.emit(NetResult.Failure(UserError.AuthenticationFailed(ex)))
        }
    }

    // Stores the response as the session user and reads it back from the database.
    private suspend fun insertUser(dto: PollZeroPasswordLoginResponse): User {
        userDao.insertUser(dto.toDtoFromResponse())
        return userDao.getUserFlow(CURRENT_USER_ID).first()!!.toUser()
    }

    private suspend fun syncUser(token: String): User {
        val dto = userApi.pollZeroPasswordAuthentication(PollZeroPasswordLoginRequest(token))
        appSettingsRepository.setAuthToken(dto.token)
        appSettingsRepository.setDeviceToken(pushTokenProvider.getToken())
        userSettingsRepository.clearSettings()
        userSettingsRepository.persistSettings(dto.userSettings!!)
        return dto.toDtoFromResponse()
            .replaceUser(userDao)
            .toUser()
    }

    private suspend fun UserDto.replaceUser(userDao: UserDao): UserDto {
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

        private suspend fun clearSession(userRepository: UserRepositoryImpl) {
            userRepository.streakPrefs.clearAll()
            userRepository.appLocaleController.reset(true)
            userRepository.userDao.saveUserSettings()
            userRepository.userSettingsRepository.clearSettings()
            userRepository.pushTokenProvider.deleteToken()
            userRepository.appSettingsRepository.resetSettings()
        }

    }
}
