/*
 * Turns text into a flow of playable audio, using the given chatbot's voice settings and speed.
 */
package texttospeech

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.learning.exercise.Audio

import kotlinx.coroutines.flow.Flow

interface TextToSpeechAdapter {
    fun speak(text: String, speed: Float, chatbot: Chatbot): Flow<Audio>
}
