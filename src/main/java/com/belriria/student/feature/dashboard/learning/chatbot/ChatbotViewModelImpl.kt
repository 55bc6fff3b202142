package com.belriria.student.feature.dashboard.learning.chatbot

import action.EventChannel
import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayer
import app.base.BaseViewModelImpl
import app.chatbot.AiMaxProgressReached
import app.chatbot.BotExerciseMessage
import app.chatbot.BotTextMessage
import app.chatbot.BotTypingItem
import app.chatbot.ChatHelp
import app.chatbot.ChatItem
import app.chatbot.ChatMessage
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessageType
import app.chatbot.FreeText
import app.chatbot.GoalsAndMaxProgressReached
import app.chatbot.GoalsReached
import app.chatbot.MessageFeedback
import com.belriria.student.R
import app.chatbot.Labeled
import app.chatbot.MaxProgressReached
import app.chatbot.OnChatbotReadySuspendLambda
import app.chatbot.SituationStartCommand
import app.chatbot.ChatButtonAction
import app.chatbot.TutorialCommand
import app.chatbot.UserMessageItem
import app.crashlytics.ExceptionRecorder
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.di.translation.TranslationProvider
import app.di.translation.TranslationService
import app.flow.scanLastAndPrevious
import app.lesson.progress2.ChatbotLesson
import app.speech.input.ButtonState
import app.speech.input.SpeechInputView
import app.translation.TranslationItem
import android.util.Log
import app.chatbot.answers.AbstractChatbotAnswer
import app.user.repository.UserRepository
import app.settings.AppSettingsRepository
import app.settings.AutomaticChatbotHelpSwitchFlow
import androidx.core.text.HtmlCompat
import common.FlowWrapper
import haptics.OneShotFeedback
import haptics.Vibrator2
import messaging.MessageSender
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenArgs
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenResult
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterIsInstance
import speech.engine.ErrorResultHolder
import speech.engine.RecordParams
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notification2.NotificationContent
import permission.ChatbotTip
import permission.PermissionRequester
import permission.isDenied
import pronunciation.PronunciationViewModel
import pronunciation.TouchEvent
import texttospeech.TextToSpeechAdapter

/** The errors of a message sent to the bot are shown, and the message stays unanswered. */
internal fun <T> BaseViewModelImpl.ProcessErrorsBuilder<T>.handle(id: String, handler: SendMessageErrorHandler) {
    setGroupId(id)
    // Every error collected for this group goes to the handler, and the lambda answers true for
    // each one.
    onEach { handler.handle(it); true }
}

/**
 * flatMapLatest needs the experimental opt-in. SpeechInputView members that are not overridden
 * here, such as startListening and stopListening, are forwarded to speechInput.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatbotViewModelImpl internal constructor(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val translationServiceFactory: TranslationService.TranslationServiceFactory,
    private val permissions: PermissionRequester,
    private val speechInput: SpeechInputView,
    private val textToSpeech: TextToSpeechAdapter,
    private val audioPlayer: AudioPlayer,
    private val userSettingsRepository: UserSettingsRepository,
    chatbot: Flow<Chatbot>,
    targetLanguage: Flow<String>,
    internal val pronunciationViewModel: PronunciationViewModel,
    internal val messageSenderFactory: MessageSender.Factory,
    private val vibrator: Vibrator2,
    private val appSettingsRepository: AppSettingsRepository
) : BaseViewModelImpl(crashlytics, userRepository), ChatbotController, SpeechInputView by speechInput {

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

    enum class HelpAnalyticsEvent { HELP_OPENED }

    enum class TranslationAnalyticsEvent { TRANSLATABLE_LINK_CLICKED }

    /** The chat's usage events, written to the log. */
    class ChatAnalytics<E : Enum<E>> {
        fun track(event: E) {
            Log.i("ChatbotAnalytics", event.name)
        }
    }

    internal val helpAnalytics = ChatAnalytics<HelpAnalyticsEvent>()

    internal val translationAnalytics = ChatAnalytics<TranslationAnalyticsEvent>()

    override val actions: EventChannel<ChatbotAction> = EventChannelFactory.create(this)

    fun actions(): EventChannel<ChatbotAction> = actions

    /**
     * With an unlimited extra buffer, tryEmit never fails or suspends. There is no replay, so
     * values emitted while nothing collects are lost, and only subscribers already collecting see
     * them.
     */
    private val inputs = MutableSharedFlow<MessageOrigin>(extraBufferCapacity = Channel.UNLIMITED)

    /**
     * This flow has no buffer, so emit suspends until the collector in init takes the event;
     * onTouch therefore emits from a launched coroutine.
     */
    private val touchEvents = MutableSharedFlow<TouchEvent>()

    private val helpShown = MutableStateFlow(false)

    /** The tags of the goals the conversation has reached. */
    private val reachedGoals = MutableStateFlow<Set<String>>(emptySet())

    /** The conversation's progress, as the bot's last answer gave it. */
    private val progressionFlow = MutableStateFlow(0)

    private val autoHelpEnabled = MutableStateFlow(false)

    /**
     * Only SR_STARTED counts as recording. Every other button state, and the time before the first
     * one, reads as IDLE.
     */
    val voiceInputState: StateFlow<VoiceInputState> = speechInput.observeButtonState()
        .map { if (it == ButtonState.SR_STARTED) VoiceInputState.RECORDING else VoiceInputState.IDLE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, VoiceInputState.IDLE)

    /**
     * Stays null until openLesson; the translation service and sessionId wait for it.
     */
    private val openedLesson = MutableStateFlow<ChatbotLesson?>(null)

    // Standard chatbots are translated by Google, AI chatbots by OpenAI (in the session of the opened lesson)
    val translationService: Flow<TranslationService> = combine(chatbot, openedLesson.filterNotNull()) { currentChatbot, lesson ->
        val provider = when (currentChatbot) {
            is StandardChatbot -> TranslationProvider.GOOGLE
            is AiChatbot -> TranslationProvider.OPEN_AI
        }
        translationServiceFactory.createService(provider, lesson.sessionId)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block may only use
     * the properties declared above it.
     */
    init {
        viewModelScope.launch {
            // The permission status is read again for each Down event; other events always pass.
            touchEvents
                // While the permission is denied, Down events are dropped
                .filterNot { it is TouchEvent.ActionDownEvent && permissions.getRecordAudioPermissionStatus().isDenied() }
                .scanLastAndPrevious()
                .collect { events ->
                    when (voiceInputState.first()) {
                        VoiceInputState.IDLE -> events.second?.let { actions.send(ChatbotAction.RequestMicrophonePermission) }
                        VoiceInputState.RECORDING -> events.second?.let(pronunciationViewModel::onTouchAction)
                    }
                }
        }

        viewModelScope.launch {
            userInputText.collect {
                inputs.tryEmit(MessageOrigin.USER_INPUT_TEXT_CHANGED)
            }
        }

        viewModelScope.launch {
            // Only bot messages and help openings pass. The text changes emitted by the collector
            // above reach only chatbotMessages() collectors.
            inputs
                .filter { it == MessageOrigin.BOT_SENT_A_MESSAGE || it == MessageOrigin.HELP_OPENED }
                // A bot message that follows opening the help does not count
                .runningReduce { previous, current ->
                    if (current == MessageOrigin.BOT_SENT_A_MESSAGE && previous == MessageOrigin.HELP_OPENED) {
                        // previous is the reduced value, not the raw one. HELP_OPENED,
                        // BOT_SENT_A_MESSAGE, BOT_SENT_A_MESSAGE comes out as HELP_OPENED, NONE,
                        // BOT_SENT_A_MESSAGE, so only the first bot message after the help is
                        // muted. The very first origin passes unchanged.
                        MessageOrigin.NONE
                    } else {
                        current
                    }
                }
                .flatMapLatest { origin -> ChatbotResponseFlatMapper(this@ChatbotViewModelImpl).run { flow { transform(origin) } } }
                .collect {
                    // A new origin cancels the transform still running for the previous one. The
                    // help opens by itself only when it is not open and onResume has run at least
                    // once.
                    if (!helpShown.first() && autoHelpEnabled.value) {
                        actions.send(ChatbotAction.OpenHelpContainer)
                    }
                }
        }
    }

    private val chatbotState: StateFlow<Chatbot?> = chatbot.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun chatbotState(): StateFlow<Chatbot?> = chatbotState

    /** Where the chat's inputs come from, as they come. */
    fun chatbotMessages(): Flow<MessageOrigin> = inputs

    /** The help's state: whether it opens by itself ([helpEnabled]). */
    fun helpState(): ChatbotViewModelImpl = this

    /** Whether the help opens by itself. */
    fun helpEnabled(): Flow<Boolean> = AutomaticChatbotHelpSwitchFlow(appSettingsRepository.appSettingsFlow, 0)

    private val chatItemsState = MutableStateFlow<List<ChatItem>>(emptyList())

    /** The chat item shown for each message of the bot, by message. */
    private val messageItemIds = mutableMapOf<ChatMessage, String>()

    internal val messageTypeState = MutableStateFlow(ChatbotMessageType.BOT_ROUND)

    internal val placeholderItems = MutableStateFlow<List<HelpListItem>>(emptyList())

    /** The help list's items. */
    internal val chatItems: Flow<List<HelpListItem>> get() = placeholderItems

    internal val messageType: Flow<ChatbotMessageType> get() = messageTypeState

    private val notificationState = MutableStateFlow<NotificationContent?>(null)

    private val targetLanguageCode = targetLanguage

    internal val translationItem = MutableStateFlow(TranslationItem("", "", false))

    private val translationTriggers = MutableSharedFlow<TranslationTrigger>(extraBufferCapacity = Channel.UNLIMITED)

    fun translationEvents(): Flow<TranslationTrigger> = translationTriggers

    /** The translation failed: the tapped text shows untranslated. */
    fun showFallbackText(text: String) {
        translationItem.value = TranslationItem(text, text, false)
    }

    // Typing and sending are possible while the bot isn't typing and the conversation isn't over
    private val enabledState: StateFlow<Boolean> = combine(chatItemsState, messageTypeState) { items, type ->
        items.none { it is BotTypingItem } && type != ChatbotMessageType.OUTRO
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * An AI chatbot, or no chatbot yet, gives an empty list.
     */
    private val accordionState: StateFlow<List<ChatbotAccordionItem>> = combine(chatbotState, reachedGoals) { bot, reached ->
        (bot as? StandardChatbot)?.goals.orEmpty().map { if (it.tag in reached) it.copy(isReached = true) else it }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // The avatar shimmers under its overlay until the chatbot is loaded
    private val overlayVisibleState: StateFlow<Boolean> = chatbotState
        .map { it == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    override fun chatbot(): StateFlow<Chatbot?> = chatbotState

    override fun chatItems(): StateFlow<List<ChatItem>> = chatItemsState

    override fun practiceState(): StateFlow<VoiceInputState> = voiceInputState

    override fun messageType(): StateFlow<ChatbotMessageType> = messageTypeState

    override fun translation(): StateFlow<TranslationItem> = translationItem

    override fun isEnabled(): StateFlow<Boolean> = enabledState

    override fun isSpeechEnabled(): StateFlow<Boolean> = observeSrEnabled()

    override fun accordionEntries(): StateFlow<List<ChatbotAccordionItem>> = accordionState

    override fun accordionItems(): StateFlow<List<ChatbotAccordionItem>> = accordionState

    override fun isOverlayVisible(): StateFlow<Boolean> = overlayVisibleState

    override fun notification(): StateFlow<NotificationContent?> = notificationState

    override fun helpItems(): StateFlow<List<HelpListItem>> = placeholderItems

    // The sticky avatar is updated whenever the chat has messages, their first one may be scrolled out of sight
    override fun avatarStateChanges(): Flow<Boolean> = chatItemsState.map { it.isNotEmpty() }

    /** The microphone permission's result: the recording starts, or the settings dialog tells how to grant it. */
    override fun showTip(tip: ChatbotTip) {
        viewModelScope.launch { LanguageCodeFlow(chatbot.filterNotNull()).take(1).collect(MicrophonePermissionCollector(tip, this@ChatbotViewModelImpl)) }
    }

    override fun dismissTip() {
        notificationState.value = null
    }

    override fun onBackPressed() {
        // The local reachedGoals is not in scope in its own initializer, so reachedGoals.value
        // here reads the property. A goal counts when the chatbot already marks it reached or its
        // tag was reached in this conversation.
        val reachedGoals = (chatbotState.value as? StandardChatbot)?.goals.orEmpty().filter { it.isReached || it.tag in reachedGoals.value }.map { it.tag }
        actions.send(ChatbotAction.Close(progressionFlow.value, reachedGoals.toSet()))
    }

    override fun onActionClick() {
        // Null, empty or whitespace-only input sends nothing.
        if (userInputText.value.isNullOrBlank()) return
        viewModelScope.launch { SubmitMessageJob(this@ChatbotViewModelImpl)() }
    }

    override fun startPractice() {
        startListening()
    }

    override fun onTouch(event: TouchEvent) {
        viewModelScope.launch { touchEvents.emit(event) }
    }

    override fun selectLabel(label: Labeled) {
        sendText(label.label)
    }

    override fun openLesson(lesson: ChatbotLesson) {
        openedLesson.value = lesson
    }

    override fun stopRecording() {
        stopListening()
    }

    override fun onError(message: String?) {
        reportError(Exception(message))
    }

    override fun retry() {
        // The last message is sent again without a new learner bubble. Nothing happens before any
        // message or after a restart.
        lastMessage.value?.let { processMessage(it, false) }
    }

    override fun clearInput() {
        userInputText.value = ""
    }

    override fun addMessage(message: ChatMessage) = addMessage(message, true)

    override fun addUserMessage(item: UserMessageItem) {
        chatItemsState.value = chatItemsState.value + item
    }

    /** Shows the message's current text; a selected message also shows its translation. */
    override fun updateMessage(message: ChatMessage, isSelected: Boolean) {
        // A message without a shown item, or without text, changes nothing.
        val id = messageItemIds[message] ?: return
        val text = message.getMessageText() ?: return
        chatItemsState.value = chatItemsState.value.map { if (it is BotTextMessage && it.id == id) it.copy(text = text) else it }
        if (isSelected) onLinkClicked(text)
    }

    override fun hideTyping() {
        chatItemsState.value = chatItemsState.value.filterNot { it is BotTypingItem }
    }

    /** The corrected text replaces the user's message. */
    override fun showSyriFen(result: SyriFenResult) {
        chatItemsState.value = chatItemsState.value.map {
            if (it is UserMessageItem && it.id == result.id) it.copy(text = result.correctMessage) else it
        }
    }

    // The message list scrolls itself when an item is inserted (ScrollOnInsertObserver)
    override fun scrollToBottom() = Unit

    override fun onHelpOpened() {
        helpShown.value = true
        // helpShown is set first, so the collector of this HELP_OPENED finds the help open and
        // does not ask to open it again.
        inputs.tryEmit(MessageOrigin.HELP_OPENED)
        viewModelScope.launch { HelpOpeningFinishedJob(this@ChatbotViewModelImpl)() }
    }

    override fun onHelpClosed() {
        helpShown.value = false
    }

    override fun playMessageAudio(text: String) {
        val currentChatbot = chatbotState.value ?: return
        viewModelScope.launch {
            // The message's text (not its HTML) is spoken at the conversation speed stored for the chatbot's language
            val speed = appSettingsRepository.getLanguageSettingsFlow(currentChatbot.targetLanguage).first().toSpeed()
            // "<b>Hi</b> " is spoken as "Hi". Errors while speaking go to onError, and nothing is
            // played.
            textToSpeech.speak(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim(), speed, currentChatbot)
                .catch { onError(it.message) }
                .collect { audioPlayer.play(it, true) }
        }
    }

    override fun setInputText(text: String) {
        userInputText.value = text
    }

    /** Sends [text] as the learner's message. */
    override fun sendText(text: String) {
        // While the bot is typing or the outro is reached, text is dropped, not queued. "  hi " is
        // sent as "hi".
        if (text.isBlank() || !enabledState.value) return
        processMessage(FreeText(text.trim()), true)
    }

    override fun removeMessage(message: ChatMessage) {
        val id = messageItemIds.remove(message) ?: return
        chatItemsState.value = chatItemsState.value.filterNot { it.id == id }
    }

    /** The recognised speech is sent as the learner's message. */
    override fun onSpeechResult(text: String) {
        sendText(text)
    }

    /** A translatable text was tapped: its translation shows under the chat. */
    override fun onLinkClicked(text: String) {
        val currentChatbot = chatbotState.value ?: return
        viewModelScope.launch {
            TranslatableTextClickUpdate(this@ChatbotViewModelImpl, text, currentChatbot, text, text)()
            translationTriggers.emit(TranslationTrigger.TRANSLATABLE_LINK_CLICKED)
            // first() waits until openLesson has set a lesson, since translationService emits only
            // then. The text goes from the chatbot's language code into the target language's
            // current value.
            translationService.first().translate(text, currentChatbot.languageCode, targetLanguageCode.first())
                .catch { TranslatableTextErrorJob(this@ChatbotViewModelImpl, text)(it) }
                .collect { TranslatableTextUpdateJob(this@ChatbotViewModelImpl)(it) }
        }
    }

    override fun onMessageListTouched() {
        translationTriggers.tryEmit(TranslationTrigger.TRANSLATION_HIDE_TRIGGER)
    }

    override fun onAudioIconClickedForMessage(message: BotExerciseMessage) {
        playMessageAudio(message.title)
    }

    /** Opens the language correction of the user's message. */
    override fun onMessageFeedbackClicked(item: UserMessageItem) {
        // Without an opened lesson the correction is not opened.
        val sessionId = openedLesson.value?.sessionId ?: return
        val index = chatItemsState.value.indexOf(item)
        // An item not in the list has index -1, taken as 0, so the previous bot text is "". With
        // the items Bot "A", User x, Bot "B", User y, y has index 3 and gets "B".
        val previousBotMessage = chatItemsState.value.take(index.coerceAtLeast(0)).filterIsInstance<BotTextMessage>().lastOrNull()?.text.orEmpty()
        actions.send(ChatbotAction.ShowSyriFen(SyriFenArgs(item.id, item.text, previousBotMessage, sessionId)))
    }

    /** A help suggestion was chosen: it is sent as the user's message. */
    override fun onHelpButtonClick(message: ChatMessage) {
        // The help is closed before the suggestion is sent and shown.
        actions.send(ChatbotAction.CloseHelpContainer)
        processMessage(message, true)
    }

    // The empty help list shows its placeholders (showHelpFallback) until the help comes
    override fun onHelpListEmpty() = Unit

    /** Placeholders fill the empty help list while it loads. */
    override fun showHelpFallback() {
        viewModelScope.launch { HelpOpeningStartedJob(this@ChatbotViewModelImpl)() }
    }

    /** Starts the conversation over: the chat is emptied and the conversation starts again. */
    override fun restartConversation() {
        // The state is emptied before the restart job starts. After this, a retry finds no last
        // message, and updates to removed items change nothing.
        messageItemIds.clear()
        lastMessage.value = null
        chatItemsState.value = emptyList()
        reachedGoals.value = emptySet()
        messageTypeState.value = ChatbotMessageType.BOT_ROUND
        viewModelScope.launch { RestartConversationJob(this@ChatbotViewModelImpl)() }
    }

    /** The AI chatbot's conversation starts over: its progress goes back to the start. */
    suspend fun resetAiSession() {
        (messageSender.first() as? AbstractChatbotAnswer)?.resetProgress()
    }

    fun createRestartMessage(): ChatMessage = getConversationStartMessage()

    /** The translations tooltip follows the expressions panel's one. */
    override fun onExpressionsPanelTooltipShown() {
        viewModelScope.launch {
            // 400 ms after the expressions panel's tooltip.
            delay(400)
            actions.send(ChatbotAction.ShowAiChatbotTranslationsTooltip)
        }
    }

    /** The AI chatbot's tooltips were all shown: they are not shown again. */
    override fun onTranslationTooltipShown() {
        viewModelScope.launch {
            // The flow does nothing until collected; collect() runs it to its end.
            userSettingsRepository.observeSettings(mapOf(UserSettingKey.AI_CHATBOT_TOOLTIP_SHOWN to true))
                .catch { onError(it.message) }
                .collect()
        }
    }

    override fun onResume() {
        // This takes effect from the first onResume on; before it, the help never opens by itself.
        autoHelpEnabled.value = true
    }

    override fun onStop() {
        audioPlayer.stop()
        stopListening()
    }

    /** The message the bot answered last, or failed to answer. */
    private val lastMessage = MutableStateFlow<ChatMessage?>(null)

    /**
     * Collected by OutgoingMessageCollector from the init below; tryEmit never fails with the
     * unlimited buffer.
     */
    private val outgoing = MutableSharedFlow<OutgoingMessage>(extraBufferCapacity = Channel.UNLIMITED)

    /**
     * Unlimited, so sending never suspends; the loops in the init below drain these channels.
     */
    internal val hapticEffects = Channel<OneShotFeedback>(Channel.UNLIMITED)

    /** The recordings to start. */
    internal val speechEvents = Channel<RecordParams>(Channel.UNLIMITED)

    internal val actionEvents: EventChannel<ChatbotAction> get() = actions

    val chatbot: StateFlow<Chatbot?>
        get() = chatbotState

    val chatRound: MutableStateFlow<ChatbotMessageType>
        get() = messageTypeState

    /** The sender of the chatbot's messages, one for the conversation. */
    val messageSender: Flow<MessageSender> = ChatbotMapFlow(FlowWrapper(chatbotState, 1), this)
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /** How many messages the learner has sent. */
    val messageIndex: Flow<Int> = chatItemsState.map { items -> items.count { it is UserMessageItem } }

    val sessionId: Flow<String> = openedLesson.filterNotNull().map { it.sessionId }

    /** The id of the learner's last message in the chat. */
    var userMessageId: String? = null

    /**
     * This block comes after outgoing, hapticEffects, speechEvents and messageSender, which it
     * starts collecting.
     */
    init {
        viewModelScope.launch { OutgoingMessageCollector(this@ChatbotViewModelImpl).collect(this) }
        viewModelScope.launch { TranslationEventCollector(this@ChatbotViewModelImpl).collect(this) }
        viewModelScope.launch {
            // Only successful recognitions are sent; error results are dropped.
            speechInput.getSpeechEvents().getEvents().filterIsInstance<ErrorResultHolder.Success>().collect { onSpeechResult(it.result) }
        }
        viewModelScope.launch { for (effect in hapticEffects) vibrator.vibrate(effect) }
        viewModelScope.launch { for (params in speechEvents) startListening() }
        viewModelScope.launch { OnChatbotReadySuspendLambda(this@ChatbotViewModelImpl, FlowWrapper(chatbotState, 1).first()).invokeSuspend() }
    }

    fun outgoingMessages(): Flow<OutgoingMessage> = outgoing

    /** Sends [message] to the chatbot; [show] shows it in the chat as the learner's. */
    fun processMessage(message: ChatMessage, show: Boolean) {
        outgoing.tryEmit(OutgoingMessage(message, show))
    }

    fun addMessage(message: ChatMessage, show: Boolean) = processMessage(message, show)

    fun sendMessageToBot(message: OutgoingMessage, shouldAddMessage: Boolean) {
        // The message shows as the learner's only when both the caller and the message ask for it.
        viewModelScope.launch { SendMessageToBotAction(message.message, this@ChatbotViewModelImpl, shouldAddMessage && message.show)(this) }
    }

    /**
     * Does not suspend. It returns the current value, which is null before the first answer and
     * after a restart.
     */
    fun awaitLastMessage(): ChatMessage? = lastMessage.value

    /** The conversation starts with the scripted chatbot's tutorial, or the AI chatbot's greeting. */
    fun getConversationStartMessage(): ChatMessage = when (chatbotState.value) {
        is StandardChatbot -> SituationStartCommand(action = ChatButtonAction.SHOW_FEATURE_TUTORIAL_FIRST_PART)
        else -> SituationStartCommand(action = ChatButtonAction.START_CONVERSATION)
    }

    fun resetInputState() {
        actions.send(ChatbotAction.HideKeyboard)
    }

    /** Shows the learner's text [message] and the bot typing its answer. */
    fun addUserMessage(message: ChatMessage, chatbot: Chatbot) {
        // Only these message kinds get a learner bubble; other commands go to the bot unseen. The
        // bubble's id is kept in userMessageId so a later correction label finds it.
        if (message is FreeText || message is ChatHelp || message is TutorialCommand) {
            val id = UUID.randomUUID().toString()
            userMessageId = id
            addUserMessage(UserMessageItem(message.getMessageText().orEmpty(), id))
            clearInput()
        }
        // The typing item shows whether or not a bubble was added.
        if (message.shouldTyping) showTyping(chatbot.partnerImageUri)
    }

    private fun showTyping(avatar: String?) {
        // Any earlier typing item is removed first, so the chat holds at most one.
        chatItemsState.value = chatItemsState.value.filterNot { it is BotTypingItem } + BotTypingItem(avatar, UUID.randomUUID().toString())
    }

    fun <T> processErrors(flow: Flow<T>, configuration: ProcessErrorsBuilder<T>.() -> Unit): Flow<T> = catchErrors(flow, configuration)

    /** A message that got no answer: the bot stops typing, and a retry sends it again. */
    fun updateMessageState(message: ChatMessage, success: Boolean) {
        // A failed message stays as lastMessage, so retry sends it again.
        lastMessage.value = message
        if (!success) hideTyping()
    }

    /** Types the bot's answer message by message, then offers its help and, once the conversation is done, its outro. */
    suspend fun handleBotResponse(answer: ChatbotAnswer, userMessageId: String?, message: ChatMessage) {
        lastMessage.value = message
        messageTypeState.value = answer.conversationPhaseWhileTypingMessages
        val avatar = chatbotState.value?.partnerImageUri
        // The first message shows at once with the avatar. Each later one shows typing, waits its
        // own delay, then replaces the typing item; three messages give two waits.
        answer.messages.forEachIndexed { index, botMessage ->
            if (index > 0) {
                showTyping(avatar)
                delay(botMessage.delay)
            }
            chatItemsState.value = chatItemsState.value.filterNot { it is BotTypingItem } + BotTextMessage(
                botMessage.text.orEmpty(), avatar, showAvatar = index == 0, showAudioIcon = true, showTranslateIcon = true,
                id = UUID.randomUUID().toString()
            )
        }
        // This also removes the typing item shown for the learner's message when the answer has no
        // messages.
        hideTyping()
        // A message that the chatbot would put better offers its correction
        if (answer.hasCorrectionLabel) chatItemsState.value = chatItemsState.value.map {
            // Only the learner's message whose id was passed gets the label; a null id marks none.
            if (it is UserMessageItem && it.id == userMessageId) it.copy(messageFeedback = correctionFeedback) else it
        }
        // Goal tags accumulate across answers, and duplicates collapse in the set. The progress
        // and the help texts are replaced by this answer's.
        reachedGoals.value = reachedGoals.value + answer.reachedGoalsTags
        progressionFlow.value = answer.progress
        placeholderItems.value = answer.helpTexts.map { HelpListItem.HelpItem(it) }
        // Emitted after the help texts are set, so a help opened for this answer already has its
        // texts.
        inputs.tryEmit(MessageOrigin.BOT_SENT_A_MESSAGE)
        // Only an answer typed in the bot's round hands the turn to the learner and checks for an
        // outro. The outro is sent without a learner bubble.
        if (answer.conversationPhaseWhileTypingMessages == ChatbotMessageType.BOT_ROUND) {
            messageTypeState.value = ChatbotMessageType.USER_ROUND
            outroMessage(answer)?.let { processMessage(it, false) }
        }
    }

    private val correctionFeedback = MessageFeedback(R.string.chatbot_correction_label, R.color.primary, R.drawable.bg_feedback_button, R.drawable.ic_pencil, true)

    /** The outro that the conversation has earned with [answer], if any. */
    private fun outroMessage(answer: ChatbotAnswer): ChatMessage? {
        // Only scripted chatbots have an outro; an AI chatbot, or no chatbot yet, gets null.
        val bot = chatbotState.value as? StandardChatbot ?: return null
        // A chatbot without goals never reaches them all, so it gets an outro only from its
        // progress.
        val goalsReached = bot.goals.isNotEmpty() && bot.goals.all { it.isReached || it.tag in reachedGoals.value }
        // 100 or more counts as full: 100 gives an outro, 99 does not.
        val progressFull = answer.progress >= 100
        return when {
            goalsReached && progressFull -> GoalsAndMaxProgressReached
            goalsReached -> GoalsReached
            progressFull -> MaxProgressReached
            else -> null
        }
    }

    companion object {
        /** The speech input of the chat, which listens in the chatbot's language. */
        fun getLanguageController(viewModel: ChatbotViewModelImpl): SpeechInputView = viewModel.speechInput
    }
}
