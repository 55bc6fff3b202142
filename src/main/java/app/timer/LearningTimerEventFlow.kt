package app.timer

/**
 * How the learning timer looks: plain, or as the entry to the sales offer the server announces with the timer
 * statistics.
 */
enum class LearningTimerEventFlow {
    /** The plain timer. */
    DEFAULT,

    /** A sales offer is running: the timer advertises it. */
    SALES_OFFER,
}
