/*
 * Reports the help panel's MotionLayout state to the chatbot view model. Completing a transition
 * into the end state counts as opened. Starting a transition toward the start state counts as
 * closed. So closing is signalled as soon as the motion begins, but opening only once it ends.
 */
package app.chatbot

import androidx.constraintlayout.motion.widget.MotionLayout
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class MotionTransitionListener(private val fragment: ChatbotFragment) : MotionLayout.TransitionListener {
    private val startId = R.id.start
    private val endId = R.id.end

    override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
        if (i == endId) {
            fragment.viewModel.onHelpOpened()
        }
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, fromId: Int, i: Int) {
        if (i == startId) {
            fragment.viewModel.onHelpClosed()
        }
    }

    // Empty in the app (R8 dropped them from the shrunk interface)
    override fun onTransitionChange(motionLayout: MotionLayout?, fromId: Int, toId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
