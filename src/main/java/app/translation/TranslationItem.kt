package app.translation

/**
 * A text and its translation, as shown under a translatable text.
 *
 * @param showLabel whether the translation is marked as a machine translation
 */
data class TranslationItem(
    val originalText: String,
    val translatedText: String,
    val showLabel: Boolean,
)
