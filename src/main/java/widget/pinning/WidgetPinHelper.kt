/*
 * Reports whether the app may offer to pin a home-screen widget.
 */
package widget.pinning

interface WidgetPinHelper {
    fun canPinWidget(): Boolean
    fun hasPinnedWidget(): Boolean
}
