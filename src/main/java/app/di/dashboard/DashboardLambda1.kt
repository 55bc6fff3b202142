/*
 * Maps one untyped argument to a result picked by caseIndex, casting the argument to the type that
 * case expects, so a mismatched argument throws ClassCastException. Cases read a field, step one
 * level into a context or navigation graph, return empty preferences, copy analytics properties,
 * or attach an error handler. Any index above 6 falls through to the streak group case.
 */
package app.di.dashboard

import android.content.Context
import android.content.ContextWrapper
import androidx.datastore.preferences.core.emptyPreferences
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import com.belriria.student.model.user.User
import app.billing.sales2.ReadNotificationErrorHandler
import app.chatbot.emptystate.LevelItem
import app.settings.AnalyticsProperties
import app.streak.ui.StreakGroup
import app.streak.ui.streakTypeToId

class DashboardLambda1(
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
            return when (caseIndex) {
                0 -> {
                    // View type for a level item
                    val item = value as LevelItem
                    return item.layoutId
                }
                1 -> {
                    val user = value as User
                    return user.currentLevel
                }

                2 -> {
                    val context = value as Context
                    // Gives the wrapped base context, or null when the context is not a wrapper.
                    if (context is ContextWrapper) context.baseContext else null
                }

                3 -> {
                    val newEntry = value as NavDestination
                    if (newEntry is NavGraph) {
                        // Only a graph resolves to its start destination; any other destination
                        // gives null.
                        newEntry.findNode(newEntry.startDestinationId)
                    } else null
                }

                // The argument is ignored here.
                4 -> emptyPreferences()

                5 -> {
                    (value as app.base.BaseViewModelImpl.ProcessErrorsBuilder<*>).onEach(ReadNotificationErrorHandler())
                    // Returns Unit because this case matters only for its side effect.
                    Unit
                }

                6 -> {
                    val properties = value as AnalyticsProperties
                    properties.copy(inTrialPeriod = true)
                }

                else -> (value as StreakGroup).type.streakTypeToId()
            }
    }
}
