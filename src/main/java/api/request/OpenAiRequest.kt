/*
 * Holds a multipart file upload; model defaults to whisper-1 and temperature to the string "1.0".
 */
package api.request

import okhttp3.MultipartBody

data class OpenAiRequest(
    val model: String = "whisper-1",
    val language: String,
    val temperature: String = "1.0",
    val prompt: String,
    val file: MultipartBody.Part
)
