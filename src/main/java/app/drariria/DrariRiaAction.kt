/*
 * Lists the events the DrariRia view model can send to its screen. The object cases carry no data,
 * while the class cases carry the Chatbot or lesson id that the target screen needs.
 * DrariRiaActionHandler maps each case to navigation.
 */
package app.drariria

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot

sealed class DrariRiaAction {

    data object NavigateToShop : DrariRiaAction()

    data object DoRestartConversation : DrariRiaAction()

    data object NavigateToLessonTranscript : DrariRiaAction()

    data class ShowSoltaTix(
        val chatbot: Chatbot
    ) : DrariRiaAction()

    data class NavigateToConversationSpeed(
        val chatbot: Chatbot
    ) : DrariRiaAction()

    data class NavigateToVocabularyLesson(
        val vocabularyLessonId: Long
    ) : DrariRiaAction()

    data object Close : DrariRiaAction()
}
