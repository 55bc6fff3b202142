/*
 * Drives the profile screen: it turns the repository's user stream into StateFlows for the
 * language, level, level-up highlight, missing-feature and leave-review states, and turns clicks
 * into ProfileEvent values sent on actions. Each onStart emits into onScreenAppear, which passes
 * through a 400 ms throttle and then launches fetchUserWithResults. onStop stores the current user
 * in oldUser, and a later user with a higher level sets showOldLevel to true. Dropdown
 * notification behaviour is delegated to the injected DropDownNotificationViewModel.
 */
package profile

import androidx.lifecycle.viewModelScope
import action.ActionChannel
import app.base.BaseViewModelImpl
import app.base.getWhileViewSubscribed
import app.course.chooser.ItemState as IconState
import app.course.chooser.LanguageChooserItem
import app.course.chooser.LanguageLevel
import app.course.chooser.LanguageLevelItem
import app.course.chooser.Resource
import app.course.chooser.SpecialCourse
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import billing.info.InfoTab
import app.flow.throttleFirst
import app.learning.progress.LearningResults
import app.rendato.getModuleDrawableRes as getDrawableCode
import dropdown.DropDownNotificationViewModel
import datetime.DateTimeProvider
import app.timer.TimerVisibility
import app.user.repository.UserRepository
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import profile.ProfileEvent.NavigateToInfo
import profile.ProfileEvent.NavigateToLeaveReview
import profile.ProfileEvent.NavigateToRendaTo
import profile.ProfileEvent.NavigateToSettings
import profile.ProfileEvent.NavigateToStreakCalendar
import profile.ProfileEvent.NavigateToStreakInfo
import profile.ProfileEvent.NavigateToSupport
import profile.ProfileEvent.NavigateToTargetLanguageChooser
import profile.ProfileEvent.PlayRingChartAnimation
import profile.ProfileEvent.StartProfileSettingsTooltip

/**
 * osVersion is compared with an API level to decide whether the settings tooltip may appear, and
 * dropdownNotificationViewModel both backs the delegated interface and answers observeActions.
 */
class ProfileViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    dateTimeProvider: DateTimeProvider,
    internal val userSettingsRepository: UserSettingsRepository,
    private val dropdownNotificationViewModel: DropDownNotificationViewModel,
    private val osVersion: Int,
) : BaseViewModelImpl(crashlytics, userRepository), ProfileViewModel, DropDownNotificationViewModel by dropdownNotificationViewModel {

    /**
     * Baseline user taken by onStop or resetOldUser; it stays null until one of them runs, so no
     * level-up is flagged before that.
     */
    private val oldUser = MutableStateFlow<User?>(value = null)
    override val user = userRepository.observeUser(100L)
        .filterNotNull()
        .distinctUntilChanged()
        .onEach { newUser ->
            // show the old level while the new user has a higher level than the stored one
            val previousLevel = getUserFlow().first()?.level?.level
            // Example: stored level 3 and new user level 4 gives true, while a new user at level 3
            // gives false. The baseline is not updated here, so every later emission above level 3
            // sets it true again, even after resetOldLevel.
            _showOldLevel.value = previousLevel != null && newUser.level.level > previousLevel
        }
        .stateIn(viewModelScope, started = getWhileViewSubscribed(), initialValue = null)

    /**
     * Written by the user flow's onEach, by onStop and by resetOldLevel, which
     * onLevelTextViewFadeOut also calls.
     */
    internal val _showOldLevel = MutableStateFlow(value = false)
    override val showOldLevel = _showOldLevel.asStateFlow()

    /**
     * Starts true and is passed as the sync flag to both the language and the level items; nothing
     * in this class changes it.
     */
    internal val _isFirstLoading = MutableStateFlow(value = true)
    override val isFirstLoading = _isFirstLoading.asStateFlow()

    override val actions = ActionChannel<ProfileEvent>(this)

    /**
     * The extra buffer slot lets a start signal wait while the collector is busy instead of
     * suspending the emitting coroutine.
     */
    private val onScreenAppear = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val isScrolledToBottom = MutableStateFlow(false)

    /**
     * combine waits for a value from each input, so the state stays UNINITIALIZED until the scroll
     * flag and the stored review setting have both emitted.
     */
    override val leaveReviewButtonVisibility = combine(
        isScrolledToBottom,
        userSettingsRepository.observe(key = UserSettingKey.SHOW_REX_NEW_APP_REVIEW, defaultValue = false),
        LeaveReviewVisibility(),
    ).stateIn(viewModelScope, started = getWhileViewSubscribed(), initialValue = TimerVisibility.UNINITIALIZED)

    /**
     * Uses its own observeUser subscription rather than user, so its values do not pass through
     * the level check.
     */
    override val showMissingFeatures =
        NonMemberFlow(userRepository.observeUser(100L).filterNotNull())
            .stateIn(viewModelScope, started = getWhileViewSubscribed(), initialValue = false)

    private val defaultLanguageItem = LanguageChooserItem(
        now = IconState.DEFAULT,
        isSynced = true,
        targetLanguage = TargetLanguage(LanguageRes.EN, emptyList(), true)
    )

    private val defaultLanguageLevelItem = LanguageLevelItem(IconState.DEFAULT, 0)

    /**
     * The isSynced argument receives isFirstLoading. The !! on targetLanguage means every user let
     * through by TargetLanguageFilterFlow must have a target language, or this throws.
     */
    override val currentLanguage: StateFlow<Resource<Int>> = combine(
        isFirstLoading,
        TargetLanguageFilterFlow(user.filterNotNull()),
    ) { isSynced, user ->
        defaultLanguageItem.copyWithIcons(
            isSynced,
            user.targetLanguage!!.selectedIconRes,
            user.targetLanguage!!.nameResId,
        )
    }.stateIn(viewModelScope, started = getWhileViewSubscribed(), initialValue = defaultLanguageItem)

    override val currentLevel: StateFlow<Resource<String>> = combine(
        isFirstLoading,
        user.filterNotNull(),
    ) { isSynced, user ->
        val xeroLevel = user.currentLevelNameDetails.level
        val displayXeroLevel = user.currentLevelNameDetails.displayLevel
        val displayName = user.currentLevelNameDetails.displayName
        // Checked in order: a public administration member on a special course uses the icon code
        // from the level details, which must be non-null. Otherwise a non-Dkt member on a special
        // course uses the module with the same level in the SpecialCourse whose languageCode
        // matches. Everyone else, including a Dkt member on a special course, uses the
        // LanguageLevel entry for the level. Each first throws if nothing matches.
        val levelIcon = if (user.isPublicAdministrationMember && user.targetLanguage?.isSpecialCourse == true) {
            val code = user.currentLevelNameDetails.icon!!
            code.getDrawableCode(IconState.SELECTED)
        } else {
            if (!user.isDktMember && user.targetLanguage?.isSpecialCourse == true) {
                SpecialCourse.entries.first { it.languageCode == user.targetLanguage?.code }.run {
                    modules.first { user.currentLevelNameDetails.level == it.level }.iconRes
                }
            } else {
                // error is reached only when the matching LanguageLevel entry has no iconRes.
                LanguageLevel.entries.first { it.level == user.currentLevelNameDetails.level }.iconRes
                ?: error("Missing iconRes for ${user.targetLanguage?.code}")
            }
        }
        defaultLanguageLevelItem.copyWithTitle(
            level = xeroLevel,
            displayLevel = displayXeroLevel,
            displayName = displayName,
            isSyncing = isSynced,
            iconRes = levelIcon,
        )
    }.stateIn(viewModelScope, started = getWhileViewSubscribed(), initialValue = defaultLanguageLevelItem)

    internal val _learningResults = MutableStateFlow<LearningResults?>(null)
    override val learningResults = _learningResults.asStateFlow()

    init {
        viewModelScope.launch {
            // The injected clock measures the 400 ms throttle window, so quick repeated starts do
            // not each reach the fetch.
            onScreenAppear.throttleFirst(400L, dateTimeProvider)
                .collect {
                    // Each fetch runs in its own coroutine, so the collector is free at once, and
                    // a later start that passes the throttle can begin a second fetch while the
                    // first is still running.
                    viewModelScope.launch {
                        fetchUserWithResults(viewModelScope)
                    }
                }
        }
    }

    /**
     * The user flow's level check reads the baseline snapshot through here.
     */
    override fun getUserFlow() = oldUser

    override fun resetOldUser() {
        oldUser.value = user.value
    }

    override fun resetOldLevel() {
        _showOldLevel.value = false
    }

    /**
     * Every click handler from here through onSupportClicked only sends one navigation event on
     * actions.
     */
    override fun onAchievementsClicked() {
        actions.trigger(NavigateToRendaTo)
    }

    override fun onProfileClicked() {
        actions.trigger(NavigateToStreakCalendar)
    }

    override fun onSettingsClicked() {
        actions.trigger(NavigateToSettings)
    }

    override fun onLogoutClicked() {
        actions.trigger(NavigateToTargetLanguageChooser)
    }

    override fun onHelpClicked() {
        actions.trigger(NavigateToStreakInfo)
    }

    override fun onLeaderboardClicked() {
        actions.trigger(NavigateToInfo(infoType = InfoType.MissingFeature(type = InfoTab.LEADERBOARD)))
    }

    override fun onCertificatesMissingFeature() {
        actions.trigger(NavigateToInfo(infoType = InfoType.MissingFeature(type = InfoTab.CERTIFICATES)))
    }

    override fun onSupportClicked() {
        actions.trigger(NavigateToSupport)
    }

    /**
     * Returns the dropdown notification actions, not the ProfileEvent channel in actions.
     */
    override fun observeActions() = dropdownNotificationViewModel.observeActions()

    /**
     * The emission goes through the throttle set up in init before any fetch starts.
     */
    override fun onStart() {
        viewModelScope.launch {
            onScreenAppear.emit(Unit)
        }
    }

    /**
     * Has the same effect as resetOldUser followed by resetOldLevel: the current user becomes the
     * baseline for the next level-up check.
     */
    override fun onStop() {
        oldUser.value = user.value
        _showOldLevel.value = false
    }

    override fun onLevelTextViewFadeIn() {
        viewModelScope.launch {
            // After 600 ms the ring chart animates from 0 to the current user's levelUpRatio;
            // first suspends until a non-null user is available.
            delay(600L)
            actions.trigger(PlayRingChartAnimation(0f, user.filterNotNull().first().level.levelUpRatio, false))
        }
    }

    override fun onLevelTextViewFadeOut() = resetOldLevel()

    override fun onProfileSettingsTooltipShown() {
        viewModelScope.launch { UpdateTooltipFlowShown(this@ProfileViewModelImpl).run() }
    }

    /** The fetch's errors as the base view model shows them, [retry] behind the dialog's retry. */
    fun <T> kotlinx.coroutines.flow.Flow<T>.catchErrors(retry: FetchUserWithResults.FetchErrorHandler): kotlinx.coroutines.flow.Flow<T> =
        catchErrors { setRetry("fetchUserWithResults", retry::invoke) }

    /**
     * Only runs the tooltip check; it sends no review-related event itself.
     */
    override fun onRequestReview() {
        viewModelScope.launch {
            showProfileSettingsTooltipIfNeeded()
        }
    }

    /**
     * Each setting is read once through first on its observed flow, and defaultValue false means a
     * missing setting does not block the tooltip. The tooltip is skipped when the app-version-5
     * registration flag is set or the tooltip was already shown; otherwise it fires after a 300 ms
     * delay.
     */
    private suspend fun showProfileSettingsTooltipIfNeeded() {
        if (userSettingsRepository.observe(key = UserSettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5, defaultValue = false).first()) return
        if (userSettingsRepository.observe(key = UserSettingKey.PROFILE_SETTINGS_TOOLTIP_SHOWN, defaultValue = false).first()) return
        if (osVersion >= 29) { // tooltip only from API level 29
            delay(300L)
            actions.trigger(StartProfileSettingsTooltip)
        }
    }

    /**
     * The toolbar item, not onRequestReview, is what sends NavigateToLeaveReview.
     */
    override fun onToolbarItemClick() {
        actions.trigger(NavigateToLeaveReview)
    }

    /**
     * The value goes into isScrolledToBottom, so the leave-review visibility is recomputed from
     * it.
     */
    override fun setVisible(visible: Boolean) {
        isScrolledToBottom.value = visible
    }
}
