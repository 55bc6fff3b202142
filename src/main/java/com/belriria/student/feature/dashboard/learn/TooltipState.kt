/*
 * Tooltip state: visible with its arrow direction, or hidden.
 */
package com.belriria.student.feature.dashboard.learn

import learning.ArrowDirection

sealed class TooltipState {
    data class Visible(val arrowDirection: ArrowDirection) : TooltipState()
    data object Hidden : TooltipState()
}
