package haptics

/**
 * Represents the haptic feedback played when an action succeeds.
 */
data object HapticSuccessEffect : OneShotFeedback(
    duration = 40,
    amplitude = 120,
) {
    /**
     * Plays a single 40 ms pulse at amplitude 120 out of 255.
     */
    override fun toString(): String = "Success"
}
