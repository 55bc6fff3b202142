/*
 * Holds the one navigation event the update view model emits: opening the Play Store.
 */
package app.veltarex.updateversion

internal sealed class NavigationEvent {
    data object NavigateToPlayStore : NavigationEvent() {
        override fun toString() = "NavigateToPlayStorePage"
    }
}
