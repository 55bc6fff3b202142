package app.streak.ui

/** The side of a week row a connection line to the neighbouring week is drawn on. */
enum class ConnectionPosition {
    PREVIOUS_WEEK,
    NEXT_WEEK,
}
