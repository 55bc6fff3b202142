package haptics

/**
 * Represents the haptic feedback (rendered as a waveform) played on an error.
 */
data object HapticErrorEffect : WaveformFeedback(
    timings = longArrayOf(0, 60, 40, 50),
    amplitudes = intArrayOf(0, 190, 0, 90),
) {
    /**
     * Plays 60 ms at 190, pauses 40 ms, then plays 50 ms at 90.
     */
    override fun toString(): String = "Error"
}
