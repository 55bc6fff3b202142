package app.memory.exercise

/** The animation a matched pair of memory cards plays: a flip when the pair is right, a shake when it is wrong. */
enum class MemoryAnimationType {
    CORRECT_ANIMATION,
    INCORRECT_ANIMATION,
}

/** Where a card animation stands: queued by the view model, then started by the screen. */
enum class MemoryAnimationState {
    /**
     * The view model queues an animation, and the screen marks it STARTED.
     */
    QUEUED,
    STARTED,
}
