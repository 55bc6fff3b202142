package app.streak.ui

/**
 * The phases of the lesson-result streak screen, in the order they are played (callers compare ordinals:
 * PLAY_FINE_PRINT_ANIM and later snap the streak to its end state).
 */
enum class AnimState {
    NOT_READY,
    PLAY_CONTENT_REVEAL_ANIM,
    PLAY_STREAK_ANIM,
    PLAY_FINE_PRINT_ANIM,
    FINISHED,
}
