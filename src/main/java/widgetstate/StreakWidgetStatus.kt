package widgetstate

/** What the streak widget shows; its ordinal is the widget type id kept in the streak preferences. */
enum class StreakWidgetStatus {
    /** A lesson was finished in the current streak day. */
    ACTIVE_STREAK,

    /** The streak still lives but no lesson was finished in the current streak day yet. */
    PENDING_STREAK,

    /** No streak (never started, lost, or logged out). */
    INACTIVE_STREAK,
}
