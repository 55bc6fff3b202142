package app.chatbot

import android.view.View
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import kotlin.jvm.functions.Function0

class ZeroArgFunctionDispatcher(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ChatbotFragment).viewModel.onActionClick()
            Unit
        }
        1 -> ChatbotMessage.computeText(target as ChatbotMessage)
        2 -> M1.C_2.a(target as M1.C_2)
        3 -> M1.H_2.e(target as M1.H_2)
        4 -> S6.b_2.a(target as S6.b_2)
        5 -> {
            val instance = target as Ud.G_2
            Ud.H_2.a(instance, instance.m())
        }
        6 -> {
            val fragment = target as MemoryExerciseFragment
            fragment.binding.solutionRecyclerView.visibility = View.VISIBLE
            fragment.binding.solutionRecyclerView.alpha = 1.0f
            Unit
        }
        7 -> kotlin.jvm.internal.c_2.a(target as Array<Any?>)
        else -> {
            (target as ClassroomJoinFragment).viewModel.onJoinClick()
            Unit
        }
    }
}
