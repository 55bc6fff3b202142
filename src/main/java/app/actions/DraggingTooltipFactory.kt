package app.actions

import app.tooltip.TooltipSpec

/** The tooltip telling that the validation sheet can be dragged up. */
class DraggingTooltipFactory : () -> TooltipSpec {
    override fun invoke(): TooltipSpec = TooltipSpec.ValidationSheetDragging
}
