package app.list.item

/**
 * A divider row between the items of a settings list, drawn in the given [dividerStyle].
 */
data class DividerItem(val dividerStyle: DividerStyle) : SettingsListItem
