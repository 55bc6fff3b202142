/*
 * The screen's view-model contract: the selected chatbot, guide items derived from it, a setter
 * for the chatbot, and a close handler that feeds the SoltaTixAction stream.
 */
package app.soltatix

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixItem
import kotlinx.coroutines.flow.StateFlow

interface SoltaTixViewModel : ViewModelContract,
    ActionViewModel<SoltaTixAction> {

    val guideItems: StateFlow<List<SoltaTixItem>>
    val chatbot: StateFlow<Chatbot?>

    fun setChatbot(chatbot: Chatbot)

    fun onCloseButtonClicked()

}
