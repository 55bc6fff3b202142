/*
 * Returns the first progress whose language id equals the argument, or null if none does; a null
 * argument matches entries whose id is null.
 */
package app.learning.progress

fun ProfileProgress.findProgressByLanguageId(languageId: Int?): Progress? {
    return progresses.find { it.languageId == languageId }
}
