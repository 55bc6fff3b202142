package haptics

/**
 * Represents the haptic feedback played when the user turns a toggle on.
 */
data object ToggleOnFeedback : OneShotFeedback(
    duration = 18,
    amplitude = 150,
) {
    /**
     * Plays 18 ms at amplitude 150, twice as strong as ToggleOffFeedback.
     */
    override fun toString(): String = "ToggleOn"
}
