package app.streak.ui

/** The animation a streak day icon plays: none, or turning into a completed or a saved day. */
enum class DayAnimation {
    NONE,
    ANIMATE_TO_COMPLETED,
    ANIMATE_TO_SAVED,
}
