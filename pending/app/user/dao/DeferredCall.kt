/*
 * Holds a captured target and defers one of several no-argument actions on it until invoke is
 * called, with kind choosing both the action and the cast applied to the target. Some kinds return
 * a value, such as the database's type converter, while others act only for their effect and
 * return Unit.
 */
package app.user.dao

import androidx.navigation.NavDeepLink
import Y1.z_2
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import database.converters.UserTypeConverters
import com.belriria.student.model.learning.lesson.ExerciseLesson
import kotlin.Unit
import kotlin.jvm.functions.Function0

class DeferredCall(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            // Returns the database's UserTypeConverters instance, cast to that type for the
            // caller.
            0 -> (target as androidx.room.RoomDatabase).getTypeConverter(UserTypeConverters::class.java) as UserTypeConverters
            1 -> {
                val view = target as FrameLayout
                // Making the frame visible is the whole action, so the caller only gets Unit back.
                view.visibility = View.VISIBLE
                Unit
            }
            2 -> NavDeepLink.c(target as NavDeepLink)
            3 -> NavHostFragment.f(target as NavHostFragment)
            4 -> androidx.room.InvalidationTracker.c(target as androidx.room.InvalidationTracker)
            5 -> (target as z_2).b()
            6 -> ExerciseLesson.findLessonContent(target as ExerciseLesson)
            7 -> {
                val owner = target as androidx.savedstate.SavedStateRegistryOwner
                // Passes a new Recreator built for the owner to a() on the owner's lifecycle.
                owner.lifecycle.a(androidx.savedstate.Recreator(owner))
                Unit
            }
            else -> {
                (target as Function0<*>).invoke()
                Unit
            }
        }
    }
}
