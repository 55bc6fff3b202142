/*
 * Wraps a TooltipSpec as a listener that runs its onDismiss when one is set.
 */
package app.tooltip

class DismissCallback(
    private val tooltipSpec: TooltipSpec
) : () -> Unit {
    override fun invoke() {
        tooltipSpec.onDismiss?.invoke()
    }
}
