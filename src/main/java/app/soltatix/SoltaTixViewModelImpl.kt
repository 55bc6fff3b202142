/*
 * Keeps the chosen chatbot in a state flow and turns it into guide items for the screen.
 * setChatbot writes the state, and that state is passed through IntroLessonTypeSwitchFlow. Its
 * values then go to GuideItemsFlow, whose collector casts each one to Chatbot and maps it to
 * string-resource items. onCloseButtonClicked sends Close through the action channel.
 */
package app.soltatix

import androidx.lifecycle.viewModelScope
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.settings.IntroLessonTypeSwitchFlow
import app.user.repository.UserRepository
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SoltaTixViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), SoltaTixViewModel {

    /**
     * Null until setChatbot is called.
     */
    private val _chatbot = MutableStateFlow<Chatbot?>(null)
    override val chatbot = _chatbot.asStateFlow()

    /**
     * Shared in viewModelScope with the whileViewSubscribed policy, and starts as an empty list
     * before any chatbot has been mapped.
     */
    override val guideItems = GuideItemsFlow(
        IntroLessonTypeSwitchFlow(_chatbot, 1)
    ).stateIn(viewModelScope, whileViewSubscribed, emptyList())

    override val actions = EventChannelFactory.create<SoltaTixAction>(this)

    override fun setChatbot(chatbot: Chatbot) {
        // StateFlow skips values equal to the current one, so setting an equal chatbot triggers no
        // new guide items.
        _chatbot.value = chatbot
    }

    override fun onCloseButtonClicked() {
        // send suspends, so it runs in a coroutine; the fragment's subscriber pops the back stack
        // when it receives Close.
        viewModelScope.launch {
            actions.send(SoltaTixAction.CloseAction)
        }
    }

    // Maps each chatbot to the guide items shown for its type.
    private class GuideItemsFlow(
        private val source: IntroLessonTypeSwitchFlow
    ) : Flow<List<SoltaTixItem>> {

        /**
         * Wraps the downstream collector so every value from the source is converted before it
         * reaches the screen.
         */
        override suspend fun collect(collector: FlowCollector<List<SoltaTixItem>>) {
            val typeSwitchCollector = GuideItemsCollector(collector)

            source.collect(typeSwitchCollector)
        }

        private class GuideItemsCollector(
            private val collector: FlowCollector<List<SoltaTixItem>>
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // A null or non-Chatbot value fails this cast with an exception. Because the when
                // is an expression that compiles, StandardChatbot and AiChatbot cover every
                // Chatbot; for example, StandardChatbot yields three items and AiChatbot yields
                // one.
                val list = when (value as Chatbot) {

                    is StandardChatbot -> listOf(
                        SoltaTixItem(R.string.conversation_guide_item_1),
                        SoltaTixItem(R.string.conversation_guide_item_2),
                        SoltaTixItem(R.string.conversation_guide_item_3),
                    )

                    is AiChatbot -> listOf(
                        SoltaTixItem(R.string.ai_chat_conversation_guide_item_1)
                    )

                }

                collector.emit(list)
            }

        }

    }

}
