package app.list.item

/** The control shown at the end of a settings row: none, an arrow, a switch or a check mark. */
enum class ActionType {
    NONE,
    ARROW,
    SWITCH,
    CHECK_MARK,
}
