package app.chatbot

import app.ui.binding.ChatbotBinding
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

/** The binding of the chatbot screen while its view exists (the fragment's [ChatbotFragment.binding]). */
fun ChatbotFragment.getCurrentBinding(): ChatbotBinding = binding
