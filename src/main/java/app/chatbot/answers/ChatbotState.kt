package app.chatbot.answers

import messaging.MessageSender

/** The chatbot's answers: a factory gives the answers of each chatbot. */
interface ChatbotState {

    interface ChatbotAnswerFactory : MessageSender.Factory
}
