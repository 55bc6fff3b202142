package chatmodel

/** The items of the chat's message list stand under one class, [app.chatbot.ChatItem]. */
typealias ChatItem = app.chatbot.ChatItem
