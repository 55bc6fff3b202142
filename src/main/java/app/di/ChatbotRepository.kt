/*
 * Contract for looking up the special characters offered for a language code.
 */
package app.di

interface ChatbotRepository {
    fun charactersFor(languageCode: String): List<Char>
}
