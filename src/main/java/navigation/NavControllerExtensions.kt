package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import kotlin.reflect.KClass

/** Same as [NavigationHelper.navigate]. */
fun NavController.navigateTo(directions: NavDirections) = NavigationHelper.navigate(this, directions)

/** Same as [NavigationHelper.navigateSafely]. */
fun NavController.navigateSafely(directions: NavDirections) = NavigationHelper.navigateSafely(this, directions)

/** Same as [NavigationHelper.navigateSafely]. */
@JvmName("navigateSafelyWith")
fun navigateSafely(navController: NavController, directions: NavDirections) =
    NavigationHelper.navigateSafely(navController, directions)

/** Same as [NavigationHelper.navigateSafely]. */
fun NavController.safeNavigate(directions: NavDirections) = NavigationHelper.navigateSafely(this, directions)

/** Same as [NavigationHelper.navigateSafely]. */
fun NavController.navigateSafeDirections(directions: NavDirections) = NavigationHelper.navigateSafely(this, directions)

/** Navigates along [directions] unless the fragment [fragmentClass] is the current destination already. */
fun navigateIfNotShown(navController: NavController, directions: NavDirections, fragmentClass: KClass<out Fragment>) {
    val shownClassName = when (val destination = navController.currentDestination) {
        is FragmentNavigator.Destination -> destination.className
        is DialogFragmentNavigator.Destination -> destination.className
        else -> null
    }
    if (shownClassName != fragmentClass.java.name) {
        NavigationHelper.navigateSafely(navController, directions)
    }
}

/** Navigates along [action] unless the fragment [clazz] is the current destination already. */
fun NavController.navigateToFragment(action: NavDirections, clazz: KClass<out Fragment>) =
    navigateIfNotShown(this, action, clazz)
