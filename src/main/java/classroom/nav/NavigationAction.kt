/*
 * Closed set of navigation requests that the classroom view model emits to its activity.
 */
package classroom.nav

sealed class NavigationAction {
    data object ShowMenu : NavigationAction()
    data object NavigateToShop : NavigationAction()
    data object NavigateBack : NavigationAction()
}
