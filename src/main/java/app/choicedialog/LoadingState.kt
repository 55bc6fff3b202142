package app.choicedialog

/** Which button of the choice dialog is loading, if any. */
enum class LoadingState {
    NOT_LOADING,
    PRIMARY_BUTTON_LOADING,
    SECONDARY_BUTTON_LOADING,
}
