package com.belriria.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatMessage
import java.util.UUID

/** A message on its way to the chatbot; [show] shows it in the chat as the learner's. */
data class OutgoingMessage(val message: ChatMessage, val show: Boolean, val id: String = UUID.randomUUID().toString())

/** Tells outgoing messages apart: each one sent is sent once. */
class OutgoingMessageDistinctRule(private val kind: Int) : (OutgoingMessage) -> Any {
    /**
     * Keyed by the random per-instance id, so two messages with equal content still count as
     * distinct.
     */
    override fun invoke(message: OutgoingMessage): Any = message.id
}
