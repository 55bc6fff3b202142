package app.streak.ui

/** How the streak days are displayed: before the animation, while it plays, or in their final static state. */
enum class AnimationState {
    ANIMATION_INITIAL_STATE,
    PLAY_ANIMATION,
    STATIC_FINAL_STATE,
}
