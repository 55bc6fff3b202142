/*
 * Builds the lesson menu shown for a lesson with a chatbot, and turns menu taps and switch changes
 * into repository writes or navigation actions. Three setting flows, the lesson set through
 * showLesson and the chatbot derived from that lesson are combined into one filtered item list.
 * Until showLesson is called, lesson and chatbot stay null, so chatbot-dependent items are hidden.
 * Switch items change state through onChatbotToggled. Other items go through updateSwitch, which
 * sends DrariRiaAction values on actions. Timer streams are delegated to learningTimer.
 */
package app.drariria

import analytics.AnalyticsEvent
import analytics.DataStore
import analytics.PendingEventParams
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.base.UiEvent
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.Lesson
import app.crashlytics.ExceptionRecorder
import action.ActionChannel
import action.eventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.lesson.progress2.ChatbotLesson
import app.settings.AppSettingsRepository
import app.settings.IntroLessonTypeSwitchFlow
import app.list.item.ActionType
import app.list.item.SettingsAction
import app.list.item.SlowAudioScope
import app.timer.ExpressionListStreams
import app.user.repository.UserRepository
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository

class DrariRiaViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val learningTimer: ExpressionListStreams,
    private val analytics: DataStore
) : BaseViewModelImpl(crashlytics, userRepository), DrariRiaViewModel,
    ExpressionListStreams by learningTimer {

    /* items */
    override val switchItems: StateFlow<List<SettingsAction>> get() = menuItems

    override val actions: ActionChannel<DrariRiaAction> =
        eventChannel(this)
    val actionChannel get() = actions

    /* switches */
    private val isSilentModeEnabled = appSettingsRepository.getLessonHistory()
        .stateIn(viewModelScope, whileViewSubscribed, false)
    /**
     * Eagerly started and seeded with true, matching the repository default, so value is true
     * before the first stored setting arrives.
     */
    private val isSlowAudioPlaybackEnabled = userSettingsRepository
        .getSetting(settingsKey = UserSettingKey.SLOW_AUDIO_PLAYBACK, defaultValue = true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val isAutomaticChatbotHelpEnabled = appSettingsRepository.getDeviceSettings()
        .stateIn(viewModelScope, whileViewSubscribed, false)

    /**
     * Stays null until showLesson is called; it feeds both chatbot and menuItems.
     */
    private val lesson = MutableStateFlow<Lesson?>(null)

    /**
     * Starts as null, which hides every item whose filter branch needs a chatbot.
     */
    private val chatbot = ChatbotCollector(IntroLessonTypeSwitchFlow(lesson, 1))
        .stateIn(viewModelScope, whileViewSubscribed, null)

    /**
     * combine emits only after all five sources have emitted once, so subscribers see the empty
     * seed list until then.
     */
    private val menuItems = combine(
        isSilentModeEnabled,
        isSlowAudioPlaybackEnabled,
        isAutomaticChatbotHelpEnabled,
        IntroLessonTypeSwitchFlow(lesson, 1),
        chatbot
    ) { silentModeEnabled,
        slowAudioAction,
        automaticChatbotHelpState,
        lessonType,
        chatbot ->
        (
            listOf(
                SettingsAction.ShowLessonTranscript,
                SettingsAction.OpenVocabularyLessonForChatbot,
                SettingsAction.ConversationSpeed,
                SettingsAction.AutomaticChatbotHelp(automaticChatbotHelpState),
                SettingsAction.SilentMode(silentModeEnabled),
                SettingsAction.SlowAudio(slowAudioAction, SlowAudioScope.LESSON_MENU),
                SettingsAction.RestartConversation,
                SettingsAction.ShowSoltaTix,
                SettingsAction.ShowAiSoltaTix,
                SettingsAction.ReportError
            )
                .filter {
                    // SilentMode and ReportError reach the else branch and are always kept.
                    // SlowAudio appears only without a chatbot, while ConversationSpeed and
                    // AutomaticChatbotHelp appear only with one. For example, an AiChatbot lesson
                    // with no lessonContent yields ConversationSpeed, AutomaticChatbotHelp,
                    // SilentMode, ShowAiSoltaTix and ReportError.
                    when (it) {
                        is SettingsAction.ShowLessonTranscript -> lessonType is ChatbotLesson && lessonType.lessonContent != null
                        is SettingsAction.SlowAudio -> chatbot == null
                        is SettingsAction.OpenVocabularyLessonForChatbot -> chatbot is StandardChatbot && chatbot.vocabularyLessonId != null
                        is SettingsAction.RestartConversation,
                        is SettingsAction.ShowSoltaTix -> chatbot is StandardChatbot
                        is SettingsAction.ShowAiSoltaTix -> chatbot is AiChatbot
                        is SettingsAction.ConversationSpeed,
                        is SettingsAction.AutomaticChatbotHelp -> chatbot != null
                        else -> true
                    }
                }
            )
    }.stateIn(viewModelScope, whileViewSubscribed, listOf())

    /**
     * Runs in viewModelScope, so an unsupported item's IllegalArgumentException is raised inside
     * the launched coroutine, not in the caller.
     */
    override fun onChatbotToggled(settingsListItem: SettingsAction, isEnabled: Boolean) {
        viewModelScope.launch {
            if (settingsListItem is SettingsAction.SilentMode) {
                // Compares with the cached flow value and writes only on a change. For example, if
                // the cached value is already true and true arrives, nothing is stored.
                if (isSilentModeEnabled.value != isEnabled) {
                    appSettingsRepository.setTrialPeriod(isEnabled)
                }
            } else if (settingsListItem is SettingsAction.SlowAudio) {
                // Slow audio is written without a comparison. Errors from the returned flow are
                // passed to a handler built from this view model, the item and the requested
                // state.
                userSettingsRepository.observeSettings(
                    mapOf(
                        UserSettingKey.SLOW_AUDIO_PLAYBACK to isEnabled
                    )
                )
                    .catchErrors(ItemSwitchHandler(this@DrariRiaViewModelImpl, settingsListItem, isEnabled))
                    .collect()
            } else if (settingsListItem is SettingsAction.AutomaticChatbotHelp) {
                if (isAutomaticChatbotHelpEnabled.value != isEnabled) {
                    appSettingsRepository.setNotificationsEnabled(isEnabled)
                }
            } else {
                throw IllegalArgumentException(
                    "Setting item ${settingsListItem::class} has no switch"
                )
            }
        }
    }

    /**
     * Each new lesson drives chatbot and menuItems. Setting a lesson equal to the current one
     * emits nothing, because MutableStateFlow skips equal values.
     */
    override fun showLesson(lesson: Lesson) {
        this.lesson.value = lesson
    }

    override fun updateSwitch(settingsListItem: SettingsAction) {
        // Switch items are ignored here; their state changes arrive through onChatbotToggled.
        if (settingsListItem.actionType == ActionType.SWITCH) {
            return
        }

        when (settingsListItem) {
            SettingsAction.ShowLessonTranscript -> {
                actions.send(DrariRiaAction.NavigateToLessonTranscript)
            }
            SettingsAction.OpenVocabularyLessonForChatbot -> viewModelScope.launch {
                // Stops silently if the chatbot is not a StandardChatbot or has no vocabulary
                // lesson id.
                val chatbot = (this@DrariRiaViewModelImpl.chatbot.value as? StandardChatbot ?: return@launch)
                val lessonId = chatbot.vocabularyLessonId ?: return@launch

                // Check if the user has access to the lesson
                if (!userRepository.getUser().isPro) {
                    val secondsLeft = learningTimer.getPageState().first().remainingLearningSeconds
                    if (secondsLeft == 0L) {
                        actions.send(DrariRiaAction.NavigateToShop)
                        return@launch
                    }
                }

                // Both analytics events are inserted only when pending preview params exist, and
                // they reuse that entry's source. The lesson id is read again from the current
                // chatbot value.
                analytics.get(PendingEventParams(AnalyticsEvent.LessonPreviewEvent::class, LessonType.CHAT_BOT))?.let {
                    analytics.insertAll(
                        AnalyticsEvent.LessonSessionBuilder(
                            lessonId = (this@DrariRiaViewModelImpl.chatbot.value as? StandardChatbot)?.vocabularyLessonId,
                            lessonType = LessonType.VOCABULARY_PRACTICE,
                            source = it.source,
                            continueFlow = false
                        ),
                        AnalyticsEvent.LessonPreviewEvent(
                            lessonId = (this@DrariRiaViewModelImpl.chatbot.value as? StandardChatbot)?.vocabularyLessonId,
                            lessonType = LessonType.VOCABULARY_PRACTICE,
                            source = it.source,
                            continueFlow = false
                        ),
                        allOrNothing = false
                    )
                }
                actions.send(DrariRiaAction.NavigateToVocabularyLesson(lessonId.toLong()))
            }
            SettingsAction.ConversationSpeed -> {
                // The non-null assertion relies on this item being listed only while chatbot is
                // non-null.
                actions.send(DrariRiaAction.NavigateToConversationSpeed(chatbot.value!!))
            }
            // Closes the menu first, then asks the base view model to open the support email. The
            // lesson id falls back to 0 when no lesson is set.
            SettingsAction.ReportError -> {
                actions.send(DrariRiaAction.Close)
                baseActions.send(
                    UiEvent.OpenUserSupportEmail(lessonId = lesson.value?.id ?: 0)
                )
            }
            SettingsAction.RestartConversation -> actions.send(DrariRiaAction.DoRestartConversation)
            // Both items send the same action; only their visibility differs, by chatbot kind.
            SettingsAction.ShowSoltaTix,
            SettingsAction.ShowAiSoltaTix -> actions.send(DrariRiaAction.ShowSoltaTix(chatbot.value!!))
            else -> Unit
        }
    }

    /**
     * Used as a suspend error callback. Each failure re-submits the same item and state to
     * onChatbotToggled, which launches a new write attempt.
     */
    class SwitchStateErrorHandler(
        private val item: SettingsAction,
        private val presenter: DrariRiaViewModelImpl,
        private val enabled: Boolean
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            presenter.onChatbotToggled(item, enabled)
        }
    }
}
