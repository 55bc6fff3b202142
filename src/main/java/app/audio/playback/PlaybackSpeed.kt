package app.audio.playback

/** The speed an audio is played at: the slow one alternates with the normal one when slow playback is on. */
enum class PlaybackSpeed {
    NORMAL,
    SLOW,
}
