package haptics

/**
 * Represents the haptic feedback played when a user confirms an action.
 */
data object ConfirmFeedback : OneShotFeedback(
    duration = 20,
    amplitude = 165,
) {
    /**
     * Overrides the data object default, which would print "ConfirmFeedback".
     */
    override fun toString(): String = "Confirm"
}
