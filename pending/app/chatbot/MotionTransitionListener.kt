package app.chatbot

import androidx.constraintlayout.motion.widget.MotionLayout
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class MotionTransitionListener(private val fragment: ChatbotFragment) : MotionLayout.j_2 {
    private val startId = R.id.start
    private val endId = R.id.end

    override fun a(i: Int) {
        if (i == endId) {
            fragment.viewModel.onHelpOpened()
        }
    }

    override fun b(i: Int) {
        if (i == startId) {
            fragment.viewModel.onHelpClosed()
        }
    }
}
