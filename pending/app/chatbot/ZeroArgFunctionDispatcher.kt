/*
 * Dispatches a no-argument call to one of several actions chosen by kind, casting the target to
 * the type that kind requires. Kinds 1 to 5 and 7 return whatever the delegated call produces,
 * while the fragment branches return Unit.
 */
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
        2 -> androidx.navigation.NavController.a(target as androidx.navigation.NavController)
        3 -> androidx.navigation.NavDeepLink.e(target as androidx.navigation.NavDeepLink)
        4 -> com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver.a(target as com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver)
        5 -> {
            val instance = target as Ud.G_2
            Ud.H_2.a(instance, instance.m())
        }
        6 -> {
            val fragment = target as MemoryExerciseFragment
            // Setting alpha as well as visibility makes sure the list is drawn fully opaque even
            // if it was left transparent.
            fragment.binding.solutionRecyclerView.visibility = View.VISIBLE
            fragment.binding.solutionRecyclerView.alpha = 1.0f
            Unit
        }
        // Callers get an Iterator over the array here, not Unit.
        7 -> (target as Array<Any?>).iterator()
        else -> {
            (target as ClassroomJoinFragment).viewModel.onJoinClick()
            Unit
        }
    }
}
