package profile

import animation.AnimationRunner
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.lesson.progress.AnimateChangesCoroutine
import databinding.LevelRingViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

/** The stored value of the setting [key] ([defaultValue] until one is stored). */
internal fun UserSettingsRepository.observe(key: UserSettingKey, defaultValue: Boolean): Flow<Boolean> =
    getSetting(key, defaultValue)

/** Fetches the user with the learning results ([FetchUserWithResults]). */
internal suspend fun ProfileViewModelImpl.fetchUserWithResults(scope: CoroutineScope) = FetchUserWithResults(this).run()

// The view model's state under the names that FetchUserWithResults reads and sets it by.
internal val ProfileViewModelImpl.userFlow get() = getUserFlow()
internal val ProfileViewModelImpl.isFirstLoadingSource get() = _isFirstLoading
internal val ProfileViewModelImpl.learningResultsSource get() = _learningResults
internal val ProfileViewModelImpl.showOldLevelSource get() = _showOldLevel
internal fun ProfileViewModelImpl.startProfileSettingsTooltipIfNeeded() = onRequestReview()

/** Plays the profile header's level ring as [AnimateChangesCoroutine] plays it. */
internal suspend fun animateChangesCoroutine(
    header: LevelRingViews,
    oldPercentage: Float,
    isLevelUp: Boolean,
    animator: AnimationRunner,
    onFadeOut: () -> Unit,
    onFadeIn: () -> Unit,
    percentage: Float,
    onEnd: () -> Unit,
) = coroutineScope {
    AnimateChangesCoroutine(header, oldPercentage, isLevelUp, animator, onFadeOut, onFadeIn, percentage, onEnd).animate(this)
}
