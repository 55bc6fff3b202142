package com.belriria.student.feature.speech_recognition

/** The engine that recognizes the user's speech: the device's native recognizer or the OpenAI transcription. */
enum class SrEngine {
    ANDROID,
    OPEN_AI,
}
