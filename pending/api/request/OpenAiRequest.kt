package api.request

import be.B_2

data class OpenAiRequest(
    val model: String = "whisper-1",
    val language: String,
    val temperature: String = "1.0",
    val prompt: String,
    val file: B_2.c_2
)
