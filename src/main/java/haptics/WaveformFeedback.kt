package haptics

/**
 * Represents a vibration feedback pattern using a sequence of timed pulses and amplitudes.
 *
 * This sealed class describes a custom waveform effect, where the timing of pulses and
 * the strength of each pulse are specified by two arrays: one for durations and one for
 * corresponding amplitudes. It is used to create more complex vibration behaviors
 * beyond a simple one-shot buzz.
 *
 * @property timings The sequence of pulse and pause durations, in milliseconds.
 * @property amplitudes The vibration strength for each corresponding duration. A value
 *                      of 0 means "vibrator off" for that segment.
 * @property repeat The index in the [timings] array to start repeating from, or -1 to not repeat.
 */
sealed class WaveformFeedback(
    val timings: LongArray,
    val amplitudes: IntArray,
) : Feedback {
    /**
     * Fixed for every subclass because it is not a constructor parameter. -1 plays once, while an
     * index from 0 would loop until cancelled.
     */
    val repeat = -1 // Don't repeat
}
