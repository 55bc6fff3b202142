package haptics

/**
 * A contract for components that play haptic [Feedback].
 */
interface Vibrator2 {
    /**
     * Plays the given [feedback].
     */
    fun vibrate2(feedback: Feedback)
}
