package com.belriria.student.feature.dashboard.learning.chatbot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.translation.TranslationProvider
import app.di.translation.TranslationService
import app.flow.scanLastAndPrevious
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import permission.PermissionHandler
import permission.isDenied
import pronunciation.PronunciationViewModel
import pronunciation.TouchEvent
import pronunciation.classifyGesture
import recorder.RecorderState

@OptIn(ExperimentalCoroutinesApi::class)
class ChatbotViewModelImpl(
    private val translationServiceFactory: TranslationService.Factory,
    private val permissions: PermissionHandler,
    recorderState: StateFlow<RecorderState>,
    chatbot: Flow<Chatbot>,
    targetLanguage: Flow<String>,
    val pronunciationViewModel: PronunciationViewModel
) : ViewModel() {

    enum class VoiceInputState {
        IDLE,
        RECORDING
    }

    enum class MessageOrigin {
        NONE,
        USER_INPUT_TEXT_CHANGED,
        BOT_SENT_A_MESSAGE,
        HELP_OPENED
    }

    /** What shows or hides the machine translation under the chat. */
    enum class TranslationTrigger {
        TRANSLATABLE_LINK_CLICKED,
        TRANSLATION_HIDE_TRIGGER
    }

    val actions = Channel<ChatbotAction>(Channel.UNLIMITED)

    val userInputText = MutableStateFlow("")

    private val inputs = MutableSharedFlow<MessageOrigin>(extraBufferCapacity = Channel.UNLIMITED)

    private val touchEvents = MutableSharedFlow<TouchEvent>()

    private val helpShown = MutableStateFlow(false)

    private val autoHelpEnabled = MutableStateFlow(false)

    val voiceInputState: StateFlow<VoiceInputState> = recorderState
        .map { if (it is RecorderState.Recording) VoiceInputState.RECORDING else VoiceInputState.IDLE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, VoiceInputState.IDLE)

    // Standard chatbots are translated by Google, AI chatbots by OpenAI
    val translationService: Flow<TranslationService> = combine(chatbot, targetLanguage) { currentChatbot, language ->
        val provider = when (currentChatbot) {
            is StandardChatbot -> TranslationProvider.GOOGLE
            is AiChatbot -> TranslationProvider.OPEN_AI
        }
        translationServiceFactory.create(provider, language)
    }

    init {
        viewModelScope.launch {
            touchEvents
                // While the permission is denied, Down events are dropped
                .filterNot { it is TouchEvent.ActionDownEvent && permissions.status().isDenied() }
                .scanLastAndPrevious()
                .collect { events ->
                    when (voiceInputState.first()) {
                        VoiceInputState.IDLE -> actions.trySend(ChatbotAction.StartRecording)
                        VoiceInputState.RECORDING -> pronunciationViewModel.update(classifyGesture(events))
                    }
                }
        }

        viewModelScope.launch {
            userInputText.collect {
                inputs.tryEmit(MessageOrigin.USER_INPUT_TEXT_CHANGED)
            }
        }

        viewModelScope.launch {
            inputs
                .filter { it == MessageOrigin.BOT_SENT_A_MESSAGE || it == MessageOrigin.HELP_OPENED }
                // A bot message that follows opening the help does not count
                .runningReduce { previous, current ->
                    if (current == MessageOrigin.BOT_SENT_A_MESSAGE && previous == MessageOrigin.HELP_OPENED) {
                        MessageOrigin.NONE
                    } else {
                        current
                    }
                }
                .flatMapLatest { origin -> flow { emit(origin) } }
                .collect {
                    if (!helpShown.first() && autoHelpEnabled.value) {
                        actions.trySend(ChatbotAction.OpenHelpContainer)
                    }
                }
        }
    }
}
