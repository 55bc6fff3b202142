/*
 * Two chat list entries, each with a fixed view type: Help 0, Placeholder 1.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatMessage
import app.chatbot.ImageSize

abstract class ChatItem(val itemViewType: Int) {

    data class Help(val message: ChatMessage) : ChatItem(0)

    data class Placeholder(val size: ImageSize) : ChatItem(1)
}
