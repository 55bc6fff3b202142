package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

/** Navigation between the destinations of a nav graph. */
object NavigationHelper {

    /** Navigates along [directions] from the current destination. */
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    /**
     * Navigates along [directions] only when the current destination has that action and its target is in the graph;
     * else does nothing (e.g. on a second tap while the first navigation is already under way).
     */
    @JvmStatic
    fun navigateSafely(navController: NavController, directions: NavDirections) {
        if (canNavigate(navController, directions)) {
            navController.navigate(directions)
        }
    }

    /** Whether the current destination knows the action of [directions] and its target can be found from there. */
    @JvmStatic
    fun canNavigate(navController: NavController, directions: NavDirections): Boolean {
        val currentDestination = navController.currentDestination ?: return false
        val action = currentDestination.getAction(directions.actionId) ?: return false
        val graph = currentDestination as? NavGraph ?: currentDestination.parent
        return graph?.findNode(action.destinationId) != null
    }
}
