package app.chatbot

import accordion.AccordionLayoutCallback
import adapter.ItemAdapterState
import androidx.lifecycle.lifecycleScope
import callbacks.AccordionBindingCallback
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotAccordionItem
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import decoration.ListItemDecoration
import kotlinx.coroutines.flow.filterIsInstance
import app.lesson.progress2.ChatbotLesson
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addDecoration
import recyclerview.binding.bindItems

internal suspend fun ChatbotFragment.subscribeToLesson() {
    sharedViewModel.lessonState()
        .filterIsInstance<ChatbotLesson>()
        .collect { lesson ->
            viewModel.onLessonLoaded(lesson)
            val accordionRecyclerView = currentBinding.accordionRecyclerView
            val chatbot = lesson.chatbot
            accordionRecyclerView.bindItems(
                viewLifecycleOwner.lifecycleScope,
                viewModel.accordionItems(),
                RecyclerAdapter(
                    ItemAdapterState<ChatbotAccordionItem>(),
                    AccordionLayoutCallback(1),
                    AccordionBindingCallback(1)
                )
            )
            if (chatbot is AiChatbot) {
                accordionRecyclerView.addDecoration(ListItemDecoration(1, 1))
            }
        }
}
