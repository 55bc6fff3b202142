/*
 * Bridges a View touch listener to a static handler on ChatbotFragment, passing the same float and
 * boolean holders on every call so that each event can see state left by earlier ones.
 */
package app.chatbot

import android.view.MotionEvent
import android.view.View
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

// Forwards every touch event to ChatbotFragment's handler without consuming it.
class ChatbotTouchListener(
    private val downRef: kotlin.jvm.internal.Ref.FloatRef,
    private val moveRef: kotlin.jvm.internal.Ref.FloatRef,
    private val fragment: ChatbotFragment,
    private val pressedFlag: kotlin.jvm.internal.Ref.ObjectRef<Boolean?>
) : View.OnTouchListener {
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        ChatbotFragment.onHelpContainerTouch(downRef, moveRef, fragment, pressedFlag, ev)
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
