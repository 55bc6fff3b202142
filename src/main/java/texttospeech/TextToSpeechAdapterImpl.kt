/*
 * Synthesizes speech through TextToSpeechApi and delivers it as an MP3 data URL. speak returns a
 * cold flow. On each collection it checks an in-memory map keyed by text and speed, calls
 * fetchAudioContent only on a miss, stores the result and emits exactly one Audio. Entries stay
 * for the lifetime of this instance and are never evicted.
 */
package texttospeech

import api.TextToSpeechApi

import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.text_to_speech.AudioConfigDto
import com.belriria.student.model.text_to_speech.TextToSpeechMessageDto
import com.belriria.student.model.text_to_speech.VoiceDto
import com.belriria.student.network.request.TextToSpeechRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TextToSpeechAdapterImpl(
    private val textToSpeechApi: TextToSpeechApi,
    private val apiKey: String,
) : TextToSpeechAdapter {

    /**
     * Maps "text-speed" keys to the base64 audio content returned by the API.
     */
    private val cache = mutableMapOf<String, String>()

    private suspend fun fetchAudioContent(
        ssml: String,
        languageCode: String,
        voiceName: String,
        speed: Float,
        pitch: Float,
    ): String {
        // The voice name joins the language code and the chatbot's voice name with a hyphen. For
        // example, en-US and X give en-US-X.
        val request = TextToSpeechRequest(
            input = TextToSpeechMessageDto(
                text = ssml
            ),
            voice = VoiceDto(
                languageCode = languageCode,
                name = "$languageCode-$voiceName",
            ),
            audioConfig = AudioConfigDto(
                audioEncoding = "MP3",
                speakingRate = speed,
                pitch = pitch
            )
        )

        return textToSpeechApi.synthesizeSpeech(apiKey, request).audioContent
    }

    override fun speak(text: String, speed: Float, chatbot: Chatbot): Flow<Audio> {
        return flow {
            // Synthesized audio is cached per text and speed
            val cacheKey = "$text-$speed"
            // Language, voice and pitch are not part of the key, so a hit returns whatever audio
            // was first stored for that text and speed.
            val audioContent = cache[cacheKey] ?: fetchAudioContent(
                text,
                chatbot.languageCode,
                chatbot.voice.voiceName,
                speed,
                chatbot.pitch.toFloat()
            ).also {
                cache[cacheKey] = it
            }

            emit(
                Audio(
                    url = "data:audio/mp3;base64," + audioContent
                )
            )
        }
    }
}
