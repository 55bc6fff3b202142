package app.list.item

/** A section header of a settings list: its title ([stringResId]); the first header has no space above it. */
data class SettingsHeaderItem(
    val stringResId: Int,
    val isFirstItem: Boolean = false,
) : SettingsListItem
