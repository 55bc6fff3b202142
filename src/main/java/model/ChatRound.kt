package model

/** Whose turn it is in the chat: the phases of the conversation are one enum, [app.chatbot.ChatbotMessageType]. */
typealias ChatRound = app.chatbot.ChatbotMessageType
