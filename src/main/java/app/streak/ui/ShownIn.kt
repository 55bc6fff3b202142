package app.streak.ui

/**
 * The screen the streak is shown in.
 */
enum class ShownIn {
    LESSON_RESULT,
    STREAK_CALENDAR,
}
