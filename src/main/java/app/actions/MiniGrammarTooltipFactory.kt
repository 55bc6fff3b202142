package app.actions

import app.tooltip.TooltipSpec

/** The tooltip pointing at the mini grammar of the validation sheet. */
class MiniGrammarTooltipFactory : () -> TooltipSpec {
    override fun invoke(): TooltipSpec = TooltipSpec.ValidationSheetMiniGrammar
}
