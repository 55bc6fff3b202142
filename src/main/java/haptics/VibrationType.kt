package haptics

/**
 * Represents the haptic feedback played when an item appears.
 */
data object VibrationType : OneShotFeedback(
    duration = 10,
    amplitude = 190,
) {
    /**
     * The label is "Appears". At amplitude 190, this is the strongest one-shot here.
     */
    override fun toString(): String = "Appears"
}
