/*
 * Transcribes an audio file through the transcription API and emits the recognized text. The flow
 * is cold: on collection it builds the request, with the prompt from the provider and the file as
 * a multipart part, then makes one API call and emits its text.
 */
package app.speech3

import api.TranscriptionApi
import api.request.OpenAiRequest
import com.belriria.student.model.core.LanguageRes
import java.io.File
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class OpenAiSpeechTranscriber(
    private val promptProvider: TranscriptionPromptProvider,
    private val openAiApi: TranscriptionApi
) : SpeechTranscriber {

    override fun transcribeSpeech(audioFile: File, languageCode: String, expectedExpression: String) = flow {
        val request = buildTranscriptionRequest(audioFile, languageCode, expectedExpression)
        emit(
            openAiApi.transcribeAudio(
                request.model,
                request.language,
                request.temperature,
                request.prompt,
                request.file
            ).text
        )
    }

    private fun buildTranscriptionRequest(file: File, languageCode: String, expectedExpression: String): OpenAiRequest {
        val prompt = promptProvider.buildPrompt(languageCode, expectedExpression)
        // The audio is uploaded as the multipart form part "file".
        val filePart = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/*".toMediaType()))
        // language is the code of the LanguageRes entry whose srLanguageCode matches; with no
        // match, first throws NoSuchElementException inside the flow.
        return OpenAiRequest(
            language = LanguageRes.entries.first { it.srLanguageCode == languageCode }.code,
            prompt = prompt,
            file = filePart
        )
    }
}
