/*
 * Turns a RecyclerView view type into a chat message layout and builds an MVVMViewHolder for it,
 * whose bind callback passes each bound item to an ItemViewBinder holding the fragment and list.
 * View types outside 0 to 6 throw IllegalArgumentException.
 */
package app.chatbot

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlin.jvm.functions.Function2
import recyclerview.binding.MVVMViewHolder

// Factory that creates MVVMViewHolder instances for chatbot messages based on the item type.
class ChatbotViewHolderFactory(
    private val recyclerView: RecyclerView,
    private val fragment: ChatbotFragment
) : Function2<ViewGroup, Int, MVVMViewHolder<*>> {
    override fun invoke(parent: ViewGroup, viewType: Int): MVVMViewHolder<*> {
        // Layout resource for each item view type
        val layout = when (viewType) {
            0 -> 2131558583
            1 -> 2131558584
            2 -> 2131558588
            3 -> 2131558587
            4 -> 2131558585
            5 -> 2131558586
            6 -> 2131558578
            else -> throw IllegalArgumentException("Wrong itemView type")
        }
        // Each holder gets its own binder, so no binder state is shared between rows.
        val binder = ItemViewBinder(fragment, recyclerView)
        // The item is cast to ChatItem when bound, so any other item type throws
        // ClassCastException.
        return MVVMViewHolder<ChatItem>(
            parent,
            layout,
            onBound = { binding, item -> binder(binding, item as ChatItem) }
        )
    }
}
