package callbacks

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotAccordionItem

/**
 * The view type of an item of the chatbot's accordion list, for the list's RecyclerAdapter; [kind] selects the
 * list (1: the accordion items of the chatbot lesson, whose view type is the item's own).
 */
class AccordionBindingCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        1 -> (item as ChatbotAccordionItem).itemViewType
        else -> throw IllegalArgumentException("Unknown accordion list kind: $kind")
    }
}
