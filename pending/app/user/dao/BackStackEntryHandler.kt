/*
 * Bundles three unrelated callbacks behind one Function1. The constructor captures a target and a
 * second value, and kind decides how they and the invocation argument are cast and used. Kind 0
 * updates a user over a SQLite connection, and kind 1 registers a progress error handler on an
 * error builder. Every other kind turns a back stack entry into an entry, or null, through a
 * Navigator. Passing values whose types do not match the chosen kind fails with a
 * ClassCastException at the cast.
 */
package app.user.dao

import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavBackStackEntry
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.di.dashboard.ProgressErrorHandler
import app.user.UserEntity
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import java.util.ArrayList
import kotlin.Unit
import kotlin.jvm.functions.Function1

class BackStackEntryHandler(
    private val kind: Int,
    private val target: Any?,
    private val other: Any?
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The user is captured at construction, while the connection only arrives when the
            // callback is invoked.
            0 -> UserDaoImpl.updateUserOnConnection(target as UserDaoImpl, other as UserEntity, p1 as androidx.sqlite.SQLiteConnection)
            1 -> {
                val viewModel = target as LearnViewModelImpl
                val lessonIds = other as ArrayList<*>
                val builder = p1 as ProcessErrorsBuilder
                builder.group("learnFragmentGroup")
                builder.handle("getProgressByLessonIds", ProgressErrorHandler(viewModel, lessonIds))
                Unit
            }
            else -> {
                val navigator = target as Navigator
                val navOptions = other as NavOptions
                val backStackEntry = p1 as NavBackStackEntry
                val destination = backStackEntry.d()
                // A null from either d() call ends this branch with null, so the caller gets no
                // entry back.
                if (destination != null) {
                    val navigatedTo = navigator.d(destination, backStackEntry.b(), navOptions)
                    if (navigatedTo != null) {
                        // Reuse the entry when navigation stayed on the same destination
                        if (navigatedTo == destination) {
                            backStackEntry
                        } else {
                            // Otherwise a new entry is built from the returned destination and
                            // from e() applied to the old entry's b() value.
                            navigator.b().a(navigatedTo, navigatedTo.e(backStackEntry.b()))
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }
}
