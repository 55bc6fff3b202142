/*
 * Handles each ChatbotLesson emitted by the shared view model's lesson state and skips any other
 * state. For each one it opens the lesson in the view model, then binds the accordion list to the
 * view model's accordion items through a new adapter. Spacing is added only when the lesson's
 * chatbot is an AiChatbot.
 */
package app.chatbot

import accordion.AccordionLayoutCallback
import adapter.ItemAdapterState
import androidx.lifecycle.lifecycleScope
import callbacks.AccordionBindingCallback
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotAccordionItem
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import decoration.RecyclerSpacing
import kotlinx.coroutines.flow.filterIsInstance
import app.lesson.progress2.ChatbotLesson
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bindItems

internal suspend fun ChatbotFragment.subscribeToLesson() {
    sharedViewModel.observeLessonState()
        .filterIsInstance<ChatbotLesson>()
        .collect { lesson ->
            viewModel.openLesson(lesson)
            val accordionRecyclerView = binding.accordionRecyclerView
            val chatbot = lesson.chatbot
            // bindItems gets the view lifecycle scope, which is cancelled when the fragment's view
            // is destroyed.
            accordionRecyclerView.bindItems(
                viewLifecycleOwner.lifecycleScope,
                viewModel.accordionItems(),
                RecyclerAdapter(
                    ItemAdapterState<ChatbotAccordionItem>(),
                    AccordionLayoutCallback(1),
                    AccordionBindingCallback(1)
                )
            )
            // Other chatbot kinds keep the list without the added spacing.
            if (chatbot is AiChatbot) {
                accordionRecyclerView.addDecoration(RecyclerSpacing(1, 1))
            }
        }
}
