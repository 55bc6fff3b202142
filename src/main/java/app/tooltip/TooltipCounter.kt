/*
 * Holds a tooltip's step position, current out of total, for its progress label.
 */
package app.tooltip

data class TooltipCounter(
    val current: Int,
    val total: Int,
)
