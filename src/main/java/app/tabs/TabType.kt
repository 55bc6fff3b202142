package app.tabs

/** The kind of a row in a two-kind list, which picks its view type (MiscMapper branch 2). */
sealed class TabType {
    data object Primary : TabType()
    data object Secondary : TabType()
}
