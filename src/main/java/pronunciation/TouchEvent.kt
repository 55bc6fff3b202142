package pronunciation

/** A press or a release of the record button, with the [eventTime] of the MotionEvent (uptime millis). */
sealed class TouchEvent {
    abstract val eventTime: Long

    data class ActionDownEvent(override val eventTime: Long) : TouchEvent()

    data class ActionUpEvent(override val eventTime: Long) : TouchEvent()
}
