package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.BotImageMessage
import app.chatbot.BotTextMessage
import app.chatbot.BotTypingItem
import chatmodel.ChatItem
import app.chatbot.ReachedMilestoneItem
import app.chatbot.RemoveTypingItem
import app.chatbot.UserMessageItem

/**
 * Transforms the existing chat items when a new item arrives.
 *
 * - Returns an empty list when the view model says the incoming item is to be skipped.
 * - [RemoveTypingItem] only removes the typing placeholders from the existing items.
 * - Otherwise milestones and user messages are transformed, the last item is transformed
 *   together with the incoming item when it is a bot text or image message, typing
 *   placeholders are removed and the result is combined with the incoming item.
 */
internal class MessageListTransform(
    private val viewModel: ChatbotViewModelImpl,
) {
    suspend operator fun invoke(
        existingItems: List<ChatItem>,
        incomingItem: ChatItem,
    ): List<ChatItem> {
        // A skipped item yields an empty list rather than the existing items, so callers get
        // nothing to show, not the old list unchanged.
        if (viewModel.shouldSkipTransform(incomingItem)) return emptyList()
        when (incomingItem) {
            is RemoveTypingItem -> return existingItems.filter { it !is BotTypingItem }
            else -> Unit
        }

        val lastIndex = existingItems.lastIndex
        val transformed = existingItems.mapIndexed { index, item ->
            when (item) {
                is ReachedMilestoneItem -> viewModel.transformMilestone(item)
                is UserMessageItem -> viewModel.transformUserMessage(item)

                else -> when {
                    // Only the last existing item is paired with the incoming one, and only when
                    // it is a bot text or image message. Earlier bot messages pass through
                    // unchanged.
                    index == lastIndex && (item is BotTextMessage || item is BotImageMessage) ->
                        viewModel.transformBotMessage(item, incomingItem)
                    else -> item
                }
            }
        }

        // The incoming item goes first, so the list runs newest first. Typing placeholders are
        // dropped after the transform, so a typing item in last position is never passed to
        // transformBotMessage.
        val prepared = listOf(incomingItem) + transformed.filter { it !is BotTypingItem }
        return prepared
    }
}
