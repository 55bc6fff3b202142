package app.exercise.dalsalix

import app.dalsalix.DalsaLixItem
import app.dalsalix.SolvingFieldTextBuilder
import app.dalsalix.SpannableTextBuilder

/** Lazily sets up the text builder of a gap text: its fragments, and gap clicks that activate the gap. */
class SolvingFieldTextBuilderInitializer(
    private val solvingFieldTextBuilder: SolvingFieldTextBuilder,
    private val fragments: List<DalsaLixItem>,
    private val answerCallback: DalsaLixModelImpl,
) : () -> SpannableTextBuilder {

    override fun invoke(): SpannableTextBuilder =
        solvingFieldTextBuilder.setFragments(fragments).setOnClick(answerCallback::onGapSelected)
}
