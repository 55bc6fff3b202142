package haptics

/**
 * A contract for components that play haptic [Feedback].
 */
interface Vibrator2 {
    /**
     * Plays the given [feedback].
     */
    fun vibrate2(feedback: Feedback)

    /**
     * Plays the given [feedback] (the name the view models call it by).
     */
    fun vibrate(feedback: Feedback) = vibrate2(feedback)
}
