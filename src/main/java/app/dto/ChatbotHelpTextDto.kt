/*
 * Help text with a sendable flag; JSON keys match property names.
 */
package app.dto

data class ChatbotHelpTextDto(
    val text: String,
    val sendable: Boolean
)
