package haptics

/**
 * Represents the haptic feedback played on a selection click.
 */
data object HapticEffect : OneShotFeedback(
    duration = 10,
    amplitude = 135,
) {
    /**
     * The label is "SelectClick", not the object name HapticEffect.
     */
    override fun toString(): String = "SelectClick"
}
