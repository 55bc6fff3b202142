package haptics

/**
 * Represents the haptic feedback played when the user turns a toggle off.
 */
data object ToggleOffFeedback : OneShotFeedback(
    duration = 12,
    amplitude = 75,
) {
    /**
     * Shorter and weaker than ToggleOnFeedback: 12 ms at 75 versus 18 ms at 150.
     */
    override fun toString(): String = "ToggleOff"
}
