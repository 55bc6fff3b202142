package app.timer

/** Whether the free learning-time timer is shown; [UNINITIALIZED] until it is known. */
enum class TimerVisibility {
    UNINITIALIZED,
    SHOW,
    HIDE,
}
