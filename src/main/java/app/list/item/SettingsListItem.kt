package app.list.item

import com.belriria.student.R

/**
 * A row of a settings list (settings, lesson menu, consent mode, ui mode): an action ([SettingsAction]),
 * a section header, the authentication buttons, a divider or the impressum.
 */
sealed interface SettingsListItem

/** The layout that shows [item] in a settings list. */
fun viewTypeOf(item: SettingsListItem): Int = when (item) {
    is SettingsAuthenticationItem -> R.layout.settings_authentication_item
    ImpressumItem -> R.layout.impressum_item
    else -> R.layout.settings_action_item
}
