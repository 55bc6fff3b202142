package app.list.item

/**
 * The impressum row at the end of the settings list: the buttons that write to the user support and copy the user id.
 */
data object ImpressumItem : SettingsListItem
