package haptics

/**
 * Represents the haptic feedback played on a copy action.
 */
data object CopyFeedback : OneShotFeedback(
    duration = 100,
    amplitude = 75,
) {
    /**
     * The longest one-shot here: a single 100 ms pulse at amplitude 75.
     */
    override fun toString(): String = "Copy"
}
