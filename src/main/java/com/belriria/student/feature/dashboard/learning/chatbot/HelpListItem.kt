package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatMessage
import app.chatbot.ImageSize

/**
 * Item of the chatbot's help list: a help message the user can send, or a placeholder shown while the help loads.
 */
sealed class HelpListItem {

    /**
     * A help message shown for the user to send.
     */
    data class HelpItem(val message: ChatMessage) : HelpListItem()

    /**
     * Placeholder drawn at [size] while the help loads.
     */
    data class TypingItem(val size: ImageSize) : HelpListItem()
}
