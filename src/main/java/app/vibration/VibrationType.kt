package app.vibration

import haptics.ConfirmFeedback
import haptics.Feedback

/** The haptic feedbacks of the lesson item container by their use. */
object VibrationType {
    /** A continue/close click that moves the lesson on. */
    val CLICK: Feedback = ConfirmFeedback
}
