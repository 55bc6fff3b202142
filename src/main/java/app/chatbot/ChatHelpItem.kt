package app.chatbot

/** A help text of a chatbot's answer is a [ChatHelp]. */
typealias ChatHelpItem = ChatHelp
