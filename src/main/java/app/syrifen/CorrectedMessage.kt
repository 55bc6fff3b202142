/*
 * Pairs an original message with its corrected text.
 */
package app.syrifen

data class CorrectedMessage(
    val originalMessage: String,
    val correctedMessage: String
)
