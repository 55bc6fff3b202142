/*
 * Shows the translation tooltip above a translate button, if one is found, then reports the
 * tooltip to the view model as shown. A row qualifies only if its holder is an MVVMViewHolder
 * whose binding is an AvatarTextViewHolder. The scan covers only child views attached to the list,
 * so messages scrolled out of view are never checked.
 */
package app.chatbot

import android.widget.ImageButton
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import app.ui.binding.AvatarTextViewHolder
import recyclerview.binding.MVVMViewHolder

internal suspend fun ChatbotFragment.showAiChatbotTranslationTooltip() {
    var translateButton: ImageButton? = null

    // Walks the visible messages from the bottom up to find the latest one with a translate button.
    for (pos in (binding.messagesRecyclerView.childCount - 1).downTo(0)) {
        val viewHolder = binding.messagesRecyclerView.getChildViewHolder(binding.messagesRecyclerView.getChildAt(pos))
        if (viewHolder is MVVMViewHolder<*>) {
            val holder = viewHolder.binding
            if (holder is AvatarTextViewHolder) {
                translateButton = holder.translateButton
                break
            }
        }
    }

    if (translateButton != null) {
        aiChatbotTranslationsTooltip.awaitAlignTop(translateButton)
    }

    // This call runs even when no button was found, so the tooltip is reported as shown without
    // having appeared.
    viewModel.onTranslationTooltipShown()
}
