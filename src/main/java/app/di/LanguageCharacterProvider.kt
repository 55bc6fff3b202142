/*
 * Supplies fixed lists of accented and special letters for German, French, Spanish and Hungarian,
 * chosen by matching a code against the LanguageRes codes.
 */
package app.di

import com.belriria.student.model.core.LanguageRes

class LanguageCharacterProvider : ChatbotRepository {
    private val germanCharacters = listOf('ä', 'ß', 'ö', 'ü')
    private val frenchCharacters = listOf('à', 'â', 'ä', 'æ', 'ç', 'é', 'è', 'ê', 'ë', 'ï', 'î', 'ô', 'œ', 'ù', 'û')
    private val spanishCharacters = listOf('á', 'é', 'í', 'ñ', 'ó', 'ú', 'ü', '¿', '¡')
    private val hungarianCharacters = listOf('á', 'é', 'í', 'ó', 'ö', 'ő', 'ú', 'ü', 'ű')

    /**
     * A code that matches none of the four languages yields an empty list rather than throwing.
     */
    override fun charactersFor(languageCode: String): List<Char> = when (languageCode) {
        LanguageRes.DE.code -> germanCharacters
        LanguageRes.FR.code -> frenchCharacters
        LanguageRes.ES.code -> spanishCharacters
        LanguageRes.HU.code -> hungarianCharacters
        else -> emptyList()
    }
}
