/*
 * The one-shot actions the screen's view model sends; Close is the only one.
 */
package app.soltatix

sealed class SoltaTixAction {

    data object CloseAction : SoltaTixAction() {
        override fun toString(): String = "Close"
    }

}
