package app.drariria

import analytics.AnalyticsEvent
import analytics.DataStore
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
import settings.FlowOperator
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

    private val actions: ActionChannel<DrariRiaAction> =
        eventChannel(this)
    override val actionChannel get() = actions

    /* switches */
    private val isSilentModeEnabled = appSettingsRepository.getLessonHistory()
        .stateIn(viewModelScope, getWhileViewSubscribed(), false)
    private val isSlowAudioPlaybackEnabled = userSettingsRepository
        .getSetting(key = UserSettingKey.SLOW_AUDIO_PLAYBACK, defaultValue = true)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    private val isAutomaticChatbotHelpEnabled = appSettingsRepository.getDeviceSettings()
        .stateIn(viewModelScope, getWhileViewSubscribed(), false)

    private val lesson = MutableStateFlow<Lesson?>(null)

    private val chatbot = ChatbotCollector(FlowOperator(lesson, 1))
        .stateIn(viewModelScope, getWhileViewSubscribed(), null)

    private val menuItems = combine(
        isSilentModeEnabled,
        isSlowAudioPlaybackEnabled,
        isAutomaticChatbotHelpEnabled,
        FlowOperator(lesson, 1),
        chatbot
    ) { silentModeEnabled,
        slowAudioAction,
        automaticChatbotHelpState,
        lessonType,
        chatbot ->
        (
            listOf(
                SettingsAction.ShowLessonTranscriptAction,
                SettingsAction.OpenVocabularyLessonForChatbotAction,
                SettingsAction.ConversationSpeedAction,
                SettingsAction.AutomaticChatbotHelpAction(automaticChatbotHelpState),
                SettingsAction.SilentModeAction(silentModeEnabled),
                SettingsAction.SlowAudioAction(slowAudioAction, SlowAudioScope.LESSON_MENU),
                SettingsAction.RestartConversationAction,
                SettingsAction.ShowSoltaTixAction,
                SettingsAction.ShowAiSoltaTixAction,
                SettingsAction.ReportErrorAction
            )
                .filter {
                    when (it) {
                        is SettingsAction.ShowLessonTranscriptAction -> lessonType is ChatbotLesson && lessonType.lessonContent != null
                        is SettingsAction.SlowAudioAction -> chatbot == null
                        is SettingsAction.OpenVocabularyLessonForChatbotAction -> chatbot is StandardChatbot && chatbot.vocabularyLessonId != null
                        is SettingsAction.RestartConversationAction,
                        is SettingsAction.ShowSoltaTixAction -> chatbot is StandardChatbot
                        is SettingsAction.ShowAiSoltaTixAction -> chatbot is AiChatbot
                        is SettingsAction.ConversationSpeedAction,
                        is SettingsAction.AutomaticChatbotHelpAction -> chatbot != null
                        else -> true
                    }
                }
            )
    }.stateIn(viewModelScope, getWhileViewSubscribed(), listOf())

    fun getActions(): ActionChannel<DrariRiaAction> {
        return actions
    }

    override fun onItemSwitchStateChanged(settingsListItem: SettingsAction, isEnabled: Boolean) {
        viewModelScope.launch {
            if (settingsListItem is SettingsAction.SilentModeAction) {
                if (isSilentModeEnabled.value != isEnabled) {
                    appSettingsRepository.setTrialPeriod(isEnabled)
                }
            } else if (settingsListItem is SettingsAction.SlowAudioAction) {
                userSettingsRepository.observeSettings(
                    mapOf(
                        UserSettingKey.SLOW_AUDIO_PLAYBACK to isEnabled
                    )
                )
                    .catchErrors(ItemSwitchHandler(this@DrariRiaViewModelImpl, settingsListItem, isEnabled))
                    .collect()
            } else if (settingsListItem is SettingsAction.AutomaticChatbotHelpAction) {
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

    override fun showLesson(lesson: Lesson) {
        this.lesson.value = lesson
    }

    override fun onItemClicked(settingsListItem: SettingsAction) {
        if (settingsListItem.actionType == ActionType.SWITCH) {
            return
        }

        when (settingsListItem) {
            SettingsAction.ShowLessonTranscriptAction -> {
                actions.send(DrariRiaAction.NavigateToLessonTranscript)
            }
            SettingsAction.OpenVocabularyLessonForChatbotAction -> viewModelScope.launch {
                val chatbot = (this@DrariRiaViewModelImpl.chatbot.value as? StandardChatbot ?: return@launch)
                val lessonId = chatbot.vocabularyLessonId ?: return@launch

                // Check if the user has access to the lesson
                if (!userRepository.getUser().isPro) {
                    val secondsLeft = learningTimer.pageState.first().remainingLearningSeconds
                    if (secondsLeft == 0L) {
                        actions.send(DrariRiaAction.NavigateToShop)
                        return@launch
                    }
                }

                analytics.get<AnalyticsEvent.LessonPreviewEvent>(LessonType.CHAT_BOT)?.let {
                    analytics.insertAll(
                        AnalyticsEvent.LessonSessionBuilder(
                            lessonId = (this@DrariRiaViewModelImpl.chatbot.value as? StandardChatbot)?.vocabularyLessonId,
                            type = LessonType.VOCABULARY_PRACTICE,
                            lessonSource = it.lessonSource,
                            false
                        ),
                        AnalyticsEvent.LessonPreviewEvent(
                            lessonId = (this@DrariRiaViewModelImpl.chatbot.value as? StandardChatbot)?.vocabularyLessonId,
                            type = LessonType.VOCABULARY_PRACTICE,
                            lessonSource = it.lessonSource,
                            false
                        ),
                        isSynchronous = false
                    )
                }
                actions.send(DrariRiaAction.NavigateToVocabularyLesson(lessonId.toLong()))
            }
            SettingsAction.ConversationSpeedAction -> {
                actions.send(DrariRiaAction.NavigateToConversationSpeed(chatbot.value!!))
            }
            SettingsAction.ReportErrorAction -> {
                actions.send(DrariRiaAction.Close)
                baseActions.send(
                    UiEvent.OpenUserSupportEmail(lessonId = lesson.value?.id ?: 0)
                )
            }
            SettingsAction.RestartConversationAction -> actions.send(DrariRiaAction.DoRestartConversation)
            SettingsAction.ShowSoltaTixAction,
            SettingsAction.ShowAiSoltaTixAction -> actions.send(DrariRiaAction.ShowSoltaTix(chatbot.value!!))
            else -> Unit
        }
    }

    class SwitchStateErrorHandler(
        private val item: SettingsAction,
        private val presenter: DrariRiaViewModelImpl,
        private val enabled: Boolean
    ) : suspend (Throwable) -> Unit {
        override suspend fun invoke(throwable: Throwable) {
            presenter.onItemSwitchStateChanged(item, enabled)
        }
    }
}
