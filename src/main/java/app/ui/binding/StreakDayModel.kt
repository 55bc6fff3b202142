package app.ui.binding

/**
 * A day of layout streak_day (StreakDayBindingImpl): its [title], the [label] shown in its dot and its
 * [state], which picks the dot's background and text color.
 */
class StreakDayModel(
    private val title: String?,
    private val label: String?,
    private val state: StreakDayState,
) {
    fun title(): String? = title

    fun label(): String? = label

    fun state(): StreakDayState = state
}

/** The state of a streak_day dot. */
enum class StreakDayState {
    CORRECT,
    WRONG,
    PARTIAL,
    SKIPPED,
    LOCKED,
    CURRENT,
}
