package app.speech3

// Creates the prompt that helps the model with the transcription.
interface TranscriptionPromptProvider {
    /**
     * languageCode is an srLanguageCode value; expression is embedded in the returned prompt.
     */
    fun buildPrompt(languageCode: String, expression: String): String
}
