/*
 * Declares the contract between the chatbot screen and its view model. The screen observes
 * read-only state streams and calls action methods in response to user input and message events,
 * plus two lifecycle hooks. It also inherits speech-input callbacks from SpeechInputView, base
 * view-model members, and an action channel typed to ChatbotAction. The interface fixes no call
 * order; implementations decide how each action updates the streams.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import flow.StateFlow2
import app.base.ViewModelContract
import app.chatbot.BotExerciseMessage
import app.chatbot.ChatItem
import app.chatbot.ChatMessage
import app.chatbot.ChatbotMessageType
import app.chatbot.Labeled
import app.chatbot.UserMessageItem
import app.lesson.progress2.ChatbotLesson
import app.speech.input.SpeechInputView
import app.translation.TranslationItem
import com.belriria.student.feature.dashboard.learning.chatbot.language_correction.SyriFenResult
import permission.ChatbotTip
import pronunciation.TouchEvent
import action.ActionViewModel
import notification2.NotificationContent
import kotlinx.coroutines.flow.Flow

interface ChatbotController : SpeechInputView, ViewModelContract, ActionViewModel<ChatbotAction> {

    /**
     * State
     */
    fun chatbot(): StateFlow2<Chatbot?>

    fun chatItems(): StateFlow2<List<ChatItem>>

    /**
     * The state type is nested inside ChatbotViewModelImpl, so this contract depends on that
     * implementation class and any change to it reaches every caller.
     */
    fun practiceState(): StateFlow2<ChatbotViewModelImpl.VoiceInputState>

    fun messageType(): StateFlow2<ChatbotMessageType>

    fun translation(): StateFlow2<TranslationItem>

    fun isEnabled(): StateFlow2<Boolean>

    fun isSpeechEnabled(): StateFlow2<Boolean>

    fun accordionEntries(): StateFlow2<List<ChatbotAccordionItem>>

    fun accordionItems(): StateFlow2<List<ChatbotAccordionItem>>

    fun isOverlayVisible(): StateFlow2<Boolean>

    fun notification(): StateFlow2<NotificationContent?>

    fun helpItems(): StateFlow2<List<HelpListItem>>

    /**
     * This is a plain Flow rather than StateFlow2, so callers get no readable current value
     * through this type and only see emissions while collecting.
     */
    fun avatarStateChanges(): Flow<Boolean>



    /**
     * Actions
     */

    fun showTip(tip: ChatbotTip)

    fun dismissTip()

    fun onBackPressed()

    fun onActionClick()

    fun startPractice()

    fun onTouch(event: TouchEvent)

    fun selectLabel(label: Labeled)

    fun openLesson(lesson: ChatbotLesson)

    fun stopRecording()

    fun onError(message: String?)

    fun retry()

    fun clearInput()

    fun addMessage(message: ChatMessage)

    fun addUserMessage(item: UserMessageItem)

    fun updateMessage(message: ChatMessage, isSelected: Boolean)

    fun hideTyping()

    fun showSyriFen(result: SyriFenResult)

    fun scrollToBottom()

    fun onHelpOpened()

    fun onHelpClosed()

    fun playMessageAudio(text: String)

    fun setInputText(text: String)

    fun sendText(text: String)

    fun removeMessage(message: ChatMessage)

    fun onSpeechResult(text: String)

    fun onLinkClicked(text: String)

    fun onMessageListTouched()

    fun onAudioIconClickedForMessage(message: BotExerciseMessage)

    fun onMessageFeedbackClicked(item: UserMessageItem)

    fun onHelpButtonClick(message: ChatMessage)

    fun onHelpListEmpty()

    fun showHelpFallback()

    fun restartConversation()

    fun onExpressionsPanelTooltipShown()

    fun onTranslationTooltipShown()


    /**
     * Lifecycle
     */
    fun onResume()

    fun onStop()

}
