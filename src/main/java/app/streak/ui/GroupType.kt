package app.streak.ui

/** The kind of run a group of streak days belongs to. */
enum class GroupType {
    ACTIVE_STREAK,
    DEAD_STREAK,
    UNGROUPED,
}
