/*
 * Implements a three-argument function whose work depends on caseIndex. Case 0 treats captured as
 * the practice lessons fragment and p1 as a RecyclerView, and updates loading visibility from the
 * scroll position. Any other index treats captured as a chatbot answer, p1 as a User and p2 as an
 * Int bot id, and builds an outro message. Arguments of the wrong type make the casts throw.
 */
package dashboard.practice.lessons

import app.chatbot.ChatButtonAction
import app.chatbot.ChatbotMessageType
import app.chatbot.answers.AiChatbotAnswer
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.model.user.User

// Holds two unrelated callbacks; caseIndex selects which one runs
class PracticeLessonsCallback(private val captured: Any, private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Returns Unit for case 0 and the result of createMessage for every other index; p3 is never
     * read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
            when (caseIndex) {
                0 -> {
                    val fragment = captured as PracticeLessonsFragment
                    // true once the list can no longer scroll down
                    fragment.viewModel.setLoadingVisible(!(p1 as RecyclerView).canScrollVertically(1))
                    Unit
                }
                else -> {
                    val answer = captured as AiChatbotAnswer
                    val user = p1 as User
                    // p2 must be a non-null Int, or the cast throws.
                    val botId = p2 as Int
                    // Both button texts come from the chatbot's target language parentLanguageRes:
                    // one from the outro text and one from the replay text. Each button carries
                    // the CLOSE action.
                    answer.createMessage(
                        user = user,
                        buttons = listOf(
                            answer.createButton(
                                displayValue = AiChatbot.chatbotOutroText((answer.chatbot as AiChatbot).targetLanguage.parentLanguageRes),
                                action = ChatButtonAction.CLOSE,
                            ),
                            answer.createButton(
                                displayValue = AiChatbot.chatbotReplayText((answer.chatbot as AiChatbot).targetLanguage.parentLanguageRes),
                                action = ChatButtonAction.CLOSE,
                            )
                        ),
                        botId = botId,
                        tips = emptyList(),
                        type = ChatbotMessageType.OUTRO,
                    )
                }
            }
}
