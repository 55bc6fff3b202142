/*
 * Presents a translation as NotificationContent, with the translated text as the title and the
 * source text as the subtitle. The machine-translation flag controls whether the upper label is
 * shown.
 */
package app.translation

import notification2.NotificationContent

data class Translation(
    private val sourceText: String,
    private val translation: String,
    private val isMachineTranslation: Boolean
) : NotificationContent {

    override val title: String = translation
    override val subTitle: String = sourceText
    override val isUpperLabelShown: Boolean = isMachineTranslation

}
