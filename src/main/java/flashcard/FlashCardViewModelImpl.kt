/*
 * Drives a flash card screen whose expression and favourite-button flag are pushed in through
 * showExpression and combined into the model that the view observes. Audio playback and expression
 * handling are delegated to the injected view models, and construction wires the audio player and
 * the slow-playback strategy to them. updateFavourite records which expression the parent holds. A
 * collector started in init compares that id with the shown expression, then either hides the
 * translation or loads its audio. The same call may also ask the view to start the like tooltip
 * through the actions channel.
 */
package flashcard

import androidx.lifecycle.viewModelScope
import action.EventChannelFactory
import app.audio.playback.AudioPlayer
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.SlowAudioPlaybackStrategy
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.settings.AppSettingsRepository
import app.translation.TranslationItem
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.expression.Expression
import feature.expression.ExpressionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class FlashCardViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,

    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val expressionViewModel: ExpressionViewModel,
    private val appSettingsRepository: AppSettingsRepository,
    private val slowAudioPlaybackStrategy: SlowAudioPlaybackStrategy,
    internal val userSettingsRepository: UserSettingsRepository,
    private val audioPlayer: AudioPlayer
) : BaseViewModelImpl(crashlytics, userRepository),
    FlashCardView, AudioPlayerViewModel by audioPlayerViewModel,
    ExpressionViewModel by expressionViewModel {

    private val _showFavouriteButton = MutableStateFlow<Boolean?>(null)
    private val _expression = MutableStateFlow<Expression?>(null)
    /**
     * Only the first non-null expression is forwarded to expressionViewModel in init. Later
     * showExpression calls update _expression but are not passed on.
     */
    private val firstExpression = _expression.filterNotNull().take(1)

    override val actions = EventChannelFactory.create<FlashCardAction>(this)

    private val _translation = MutableStateFlow<TranslationItem?>(null)
    override val translation = _translation.asStateFlow()

    private val currentExpressionIdInParent = MutableStateFlow<Long?>(null)

    /**
     * combine emits only after both inputs hold a non-null value, so the model stays null until
     * showExpression has run. For example, showExpression(e, true) yields FlashCardModel(e, true,
     * true, true). Eager sharing keeps it current even with no collector.
     */
    private val flashCardModel: StateFlow<FlashCardModel?> =
        combine(
            expression.filterNotNull(),
            _showFavouriteButton.filterNotNull(),
        ) { expression, showFavouriteButton ->
            FlashCardModel(
                expression = expression,
                showFavouriteButton = showFavouriteButton,
                showExpressionTranslation = true,
                showPlayButton = true
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    override val modelFlow: StateFlow<FlashCardModel?>
        get() = flashCardModel

    /**
     * The mutable source is not kept, so this is always false.
     */
    override val showSeekbarForPlayer = MutableStateFlow(false).asStateFlow()

    init {
        // The player must be set before the strategy is initialised with the same audio view
        // model.
        audioPlayerViewModel.setAudioPlayer(audioPlayer)
        slowAudioPlaybackStrategy.init(viewModelScope, audioPlayerViewModel)
        viewModelScope.launch {
            // Runs for each distinct id written by updateFavourite, because StateFlow skips equal
            // values. It suspends until an expression is available.
            currentExpressionIdInParent.filterNotNull().collect { expressionId ->
                val currentExpression = expression.filterNotNull().first()
                if (currentExpression.id != expressionId) {
                    // The parent holds another expression than the one shown: hide the translation
                    actions.send(FlashCardAction.HideTranslation)
                } else {
                    // When the lesson-history value is true, the audio is loaded but not
                    // auto-played.
                    val isFirstLesson = appSettingsRepository.getLessonHistory().first()
                    setAudioAndPlay(
                        currentExpression.audio,
                        play = !isFirstLesson
                    )
                }
            }
        }
        viewModelScope.launch {
            firstExpression.collect { expression ->
                expressionViewModel.setExpression(expression)
            }
        }
    }

    override fun showExpression(
        expression: Expression,
        showFavouriteButton: Boolean
    ) {
        _expression.value = expression
        _showFavouriteButton.value = showFavouriteButton
    }

    override fun onFlashCardRefresh() {
        // UpdateLikeTooltipShown(this) is used directly as the coroutine body.
        viewModelScope.launch(block = UpdateLikeTooltipShown(this))
    }

    override fun onFlashCardDismissed() {
        actions.send(FlashCardAction.HideTranslation)
    }

    /**
     * The translation is hidden first. The strategy then receives the audio of the current
     * expression, waiting if none is shown yet.
     */
    override fun onPlaybackButtonClicked() {
        viewModelScope.launch {
            actions.send(FlashCardAction.HideTranslation)
            slowAudioPlaybackStrategy
                .onAudioChanged(expression.filterNotNull().first().audio)
        }
    }

    override fun updateFavourite(expressionId: Long, isFavourite: Boolean) {
        // This is set before any check, so the init collector reacts even when isFavourite is
        // false.
        currentExpressionIdInParent.value = expressionId

        viewModelScope.launch {
            // The tooltip starts only if the liked expression is the one shown, the user
            // registered with version 5 or later, and the tooltip is not yet marked as shown. Both
            // settings default to false when absent.
            if (isFavourite) {
                val currentExpression = expression.filterNotNull().first()
                val isSameExpression = expressionId == currentExpression.id
                if (!isSameExpression) {
                    return@launch
                }

                val isRegisteredWithAppVersionAtLeast5 = userSettingsRepository.getSetting(
                    settingsKey = UserSettingKey.REGISTERED_WITH_AT_LEAST_APP_VERSION_5,
                    defaultValue = false
                ).first()

                if (!isRegisteredWithAppVersionAtLeast5) {
                    return@launch
                }

                val wasLikeTooltipShown = userSettingsRepository.getSetting(
                    settingsKey = UserSettingKey.FLASHCARD_LIKE_TOOLTIP_SHOWN,
                    defaultValue = false
                ).first()

                if (!wasLikeTooltipShown) {
                    actions.send(FlashCardAction.StartFlashCardLikeTooltip)
                }
            }
        }
    }
}
