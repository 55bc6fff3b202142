package exercise.mapping

/**
 * Playback state of the audio player.
 */
enum class PlaybackStatus {
    /** No audio started yet, or the last one finished. */
    IDLE,

    /** The audio is playing. */
    PLAYING,

    /** The audio is paused and can be resumed. */
    PAUSED,
}
