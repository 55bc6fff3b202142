package app.model

/** The colour style of a (loading) button and of the Lottie animation drawn on it. */
enum class ButtonStyle2 {
    /**
     * One style colours both the button and its Lottie animation.
     */
    PRIMARY,
    SECONDARY,
    DESTRUCTIVE,
    GREY,
}
