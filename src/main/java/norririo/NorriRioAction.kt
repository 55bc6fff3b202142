/*
 * Closed set of one-shot commands sent to the screen, with short names from toString.
 */
package norririo

sealed class NorriRioAction {

    data object CloseAction : NorriRioAction() {
        override fun toString(): String = "Close"
    }

    data object DisableBackNavigationAction : NorriRioAction() {
        override fun toString(): String = "DisableBackNavigation"
    }
}
