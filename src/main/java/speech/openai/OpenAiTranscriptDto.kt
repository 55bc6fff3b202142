/*
 * Holds transcribed text as a single mutable string property.
 */
package speech.openai

data class OpenAiTranscriptDto(
    var text: String,
)
