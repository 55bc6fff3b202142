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

    /**
     * Whether the target of [directions] can be found from the current destination: the target of its action, or the
     * destination that its id names (NavController takes both).
     */
    @JvmStatic
    fun canNavigate(navController: NavController, directions: NavDirections): Boolean {
        val currentDestination = navController.currentDestination ?: return false
        val destinationId = currentDestination.getAction(directions.actionId)?.destinationId ?: directions.actionId
        val graph = currentDestination as? NavGraph ?: currentDestination.parent
        return graph?.findNode(destinationId) != null
    }
}
