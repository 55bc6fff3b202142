/*
 * Turns the parsed fragments into a styled, clickable string for the solving field. Callers set
 * the fragments, the active gap, the answers, the check results and a click handler through
 * chained setters, then call build. build appends each text fragment unchanged and each gap as a
 * padded placeholder or answer. Every gap gets a state annotation, the casual font and a
 * GapClickSpan that calls back through onClick, and checked gaps also get a green or red colour.
 * Gap styling needs a context to be set in the ContextHolder first.
 */
package app.dalsalix

import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.quiz.PotentialAnswer
import app.text.CustomTypefaceSpan
import com.belriria.student.R

class SpannableTextBuilder(
    private val dalsaLixContextProvider: ContextHolder,
) : SolvingFieldTextBuilder {

    /**
     * Ordered text and gap items; build renders them in this order.
     */
    private var fragments: List<DalsaLixItem> = emptyList()
    /**
     * Index of the highlighted gap. null equals no gap index, so no gap is highlighted.
     */
    private var activeGapIndex: Long? = null

    /**
     * Answers placed in gaps, keyed by the gap's index as a Long. A gap with no entry renders as
     * an empty placeholder.
     */
    private var answerByGapIndex: Map<Long, PotentialAnswer> = emptyMap()
    /**
     * Check results per gap index; an entry here overrides the filled and active states in build.
     */
    private var resultByGapIndex: Map<Long, Boolean> = emptyMap()

    /**
     * GapClickSpan reads this on each tap. The default does nothing, so taps before setOnClick are
     * ignored.
     */
    internal var onClick: (Gap) -> Unit = {}
        private set

    /**
     * Each setter stores the value as given and returns this for chaining; nothing is rendered
     * until build is called.
     */
    override fun setFragments(
        fragments: List<DalsaLixItem>,
    ): SpannableTextBuilder = apply { this.fragments = fragments }


    override fun setActiveGapIndex(
        activeGapIndex: Long?,
    ): SpannableTextBuilder = apply { this.activeGapIndex = activeGapIndex }

    fun setAnswerByGapIndex(
        answerByGapIndex: Map<Long, PotentialAnswer>,
    ) = apply { this.answerByGapIndex = answerByGapIndex }

    fun setResultByGapIndex(
        resultByGapIndex: Map<Long, Boolean>,
    ) = apply { this.resultByGapIndex = resultByGapIndex }

    fun setOnClick(onClick: (Gap) -> Unit) = apply { this.onClick = onClick }

    /**
     * Builds a new string from the current settings on every call, so it can run again after any
     * setter changes.
     */
    fun build(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        fragments.forEach { fragment ->
            when (fragment) {
                is TextFragment -> builder.append(fragment.text)
                is Gap -> {
                    val gapIndex = fragment.index.toLong()
                    val answer = answerByGapIndex[gapIndex]
                    // An answer gets six padding characters around it. For example, "cat" at
                    // builder length 10 gives a 9-character replacement with spans from 12 to 17.
                    // An empty gap uses a fixed 17-character placeholder whose spans cover 13
                    // characters.
                    val replacement = answer?.let {
                        " \u00A0\u200E${answer.text}\u200E\u00A0 "
                    } ?: " \u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u200E\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0\u00A0 "

                    // Spans leave out the two padding characters on each side of the gap
                    val start = builder.length + 2
                    val end = builder.length + replacement.length - 2
                    val isActive = activeGapIndex == gapIndex

                    val result = resultByGapIndex[gapIndex]

                    // Results win over answers, and answers win over highlighting, so gap 1 with
                    // result false is Incorrect even while it is active.
                    val type = when {
                        result != null -> if (result) GapState.Correct else GapState.Incorrect
                        answerByGapIndex.containsKey(gapIndex) -> if (isActive) GapState.FilledHighlighted else GapState.Filled
                        isActive -> GapState.EmptyHighlighted
                        else -> GapState.Empty
                    }

                    builder.run {
                        append(replacement)
                        // start and end were computed before the append, so they point into the
                        // text just appended. The annotation marks that range with the state's
                        // name.
                        setSpan(Annotation("", type.name), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // The font span is inclusive at its end, so text inserted right after the
                        // gap takes the font. A missing context or font throws
                        // IllegalStateException, but only when at least one gap exists.
                        setSpan(
                            CustomTypefaceSpan(
                                ResourcesCompat.getFont(
                                    dalsaLixContextProvider.get() ?: throw IllegalStateException(
                                        "There is no Fill The Gap context! "
                                                + "It must be set in DalsaLixContextProvider!"
                                    ), R.font.recursive_regular_casual
                                ) ?: throw IllegalStateException(
                                    "There is no Fill The Gap context! "
                                            + "It must be set in DalsaLixContextProvider!"
                                )
                            ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        // The span keeps this builder, so a tap calls whatever onClick is set at
                        // the time of the tap.
                        setSpan(GapClickSpan(this@SpannableTextBuilder, fragment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Only Correct and Incorrect add a colour span; the other four states keep
                        // just the annotation, font and click spans.
                        when (type) {
                            GapState.Filled -> {}
                            GapState.FilledHighlighted -> {}
                            GapState.Empty -> {}
                            GapState.EmptyHighlighted -> {}
                            GapState.Correct -> {
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            dalsaLixContextProvider.get() ?: throw IllegalStateException(
                                                "There is no Fill The Gap context! "
                                                        + "It must be set in DalsaLixContextProvider!"
                                            ), R.color.correct_green
                                        )
                                    ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                            GapState.Incorrect -> {
                                setSpan(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            dalsaLixContextProvider.get() ?: throw IllegalStateException(
                                                "There is no Fill The Gap context! "
                                                        + "It must be set in DalsaLixContextProvider!"
                                            ), R.color.incorrect_red
                                        )
                                    ), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                        }
                    }
                }
            }
        }
        // Returns the mutable builder itself, with all spans attached.
        return builder
    }
}
