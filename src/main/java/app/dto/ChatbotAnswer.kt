package app.dto

/** An answer of the chatbot server (standard or AI chatbot), which an answer factory turns into the chat's ChatbotAnswer. */
interface ChatbotAnswer
