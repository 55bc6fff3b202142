package app.streak.ui

/**
 * What the streak Lottie animation does: stays idle, plays, or jumps to its last frame.
 */
enum class AnimationMode {
    IDLE,
    PLAY,
    SNAP_TO_END,
}
