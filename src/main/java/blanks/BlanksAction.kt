package blanks

/** One-shot actions of the blanks exercise for its screen. */
sealed class BlanksAction {
    /** Every gap is filled: the screen shows the check state. */
    object ExpressionLoadingEvent : BlanksAction()
}
