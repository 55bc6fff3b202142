package haptics

/**
 * Represents a simple, single-shot vibration feedback event.
 *
 * This sealed class defines a short, non-repeating haptic effect consisting of
 * a single pulse with a specific duration and amplitude. It is suitable for
 * lightweight interaction cues like tap, toggle, or selection feedback where
 * no looping or multi-stage waveform is needed.
 *
 * @property duration The length of the vibration pulse, in milliseconds.
 * @property amplitude The strength of the vibration, on a scale from 0 (off) to 255 (max).
 */
sealed class OneShotFeedback(
    val duration: Long,
    val amplitude: Int,
) : Feedback
