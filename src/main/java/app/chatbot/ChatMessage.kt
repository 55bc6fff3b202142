package app.chatbot

/**
 * The chatbot's messages and commands are one class, [ChatbotCommand]; this name is kept for the files of this
 * package that refer to it as a chat message.
 */
typealias ChatMessage = ChatbotCommand
