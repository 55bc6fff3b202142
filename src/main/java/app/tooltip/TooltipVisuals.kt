package app.tooltip

import androidx.annotation.DimenRes

/**
 * Look of a tooltip balloon.
 *
 * @param widthRes width of the balloon (capped at 85% of the screen width)
 * @param arrowPosition position of the arrow along the balloon; null centres it on the anchor
 * @param overlayRadius corner radius of the overlay cut-out around the anchor; null cuts out a plain rectangle
 */
data class TooltipVisuals(
    @DimenRes val widthRes: Int,
    @DimenRes val arrowPosition: Int? = null,
    // Same as the corner radius of the balloon itself
    val overlayRadius: Float? = 10f,
)
