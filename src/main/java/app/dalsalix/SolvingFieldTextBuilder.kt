/*
 * Setters for the gap fragments and the highlighted gap; both can be chained.
 */
package app.dalsalix

interface SolvingFieldTextBuilder {
    fun setFragments(fragments: List<DalsaLixItem>): SpannableTextBuilder
    fun setActiveGapIndex(activeGapIndex: Long?): SpannableTextBuilder
}
