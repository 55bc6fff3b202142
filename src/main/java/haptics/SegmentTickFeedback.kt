package haptics

/**
 * Represents a short segment tick haptic feedback, rendered as a waveform.
 */
data object SegmentTickFeedback : WaveformFeedback(
    timings = longArrayOf(0, 10),
    amplitudes = intArrayOf(0, 75),
) {
    /**
     * Starts with a 0 ms off segment, then plays 10 ms at amplitude 75.
     */
    override fun toString(): String = "SegmentTick"
}
