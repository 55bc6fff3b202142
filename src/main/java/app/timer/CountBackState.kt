package app.timer

/** What the learning timer counts down on each tick: the learning time, the refill time, or nothing (paused). */
enum class CountBackState {
    BURN_LEARNING_TIME,
    WAIT_TO_REFILL_LEARNING_TIME,
    PAUSED,
}
