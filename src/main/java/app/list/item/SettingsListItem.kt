package app.list.item

/**
 * A row of a settings list (settings, lesson menu, consent mode, ui mode): an action ([SettingsAction]),
 * a section header, the authentication buttons, a divider or the impressum.
 */
sealed interface SettingsListItem
