package app.user.dao

import M1.H_2
import Y1.u_2
import Y1.z_2
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import app.user.converters.UserTypeConverters
import com.belriria.student.model.learning.lesson.ExerciseLesson
import kotlin.Unit
import kotlin.jvm.functions.Function0

class DeferredCall(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> (target as u_2).u(UserTypeConverters::class) as UserTypeConverters
            1 -> {
                val view = target as FrameLayout
                view.visibility = View.VISIBLE
                Unit
            }
            2 -> H_2.c(target as H_2)
            3 -> NavHostFragment.f(target as NavHostFragment)
            4 -> androidx.room.c_2.c(target as androidx.room.c_2)
            5 -> (target as z_2).b()
            6 -> ExerciseLesson.findLessonContent(target as ExerciseLesson)
            7 -> {
                val owner = target as f2.f_2
                owner.lifecycle.a(f2.a_2(owner))
                Unit
            }
            else -> {
                (target as Function0<*>).invoke()
                Unit
            }
        }
    }
}
