/*
 * Uploads an audio file as a multipart form for transcription, with model, language, temperature
 * and prompt sent as separate parts; the reply decodes into OpenAiTranscriptDto.
 */
package api

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import speech.openai.OpenAiTranscriptDto

interface TranscriptionApi {
    @Multipart
    @POST("audio/transcriptions")
    suspend fun transcribeAudio(
        @Part("model") model: String,
        @Part("language") language: String,
        @Part("temperature") temperature: String,
        @Part("prompt") prompt: String,
        @Part file: MultipartBody.Part,
    ): OpenAiTranscriptDto
}
