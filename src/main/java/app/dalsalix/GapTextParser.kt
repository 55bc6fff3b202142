/*
 * Splits the exercise text into text fragments with gaps between them. It then wraps the
 * fragments, the shared text builder, the scope and the enabled flag in a DalsaLixModelImpl.
 */
package app.dalsalix

import app.exercise.dalsalix.AnswerCallback
import app.exercise.dalsalix.DalsaLixModelImpl
import kotlinx.coroutines.CoroutineScope
import java.util.regex.Pattern

class GapTextParser(
    private val solvingFieldTextBuilder: SolvingFieldTextBuilder
) : TextBuilderFactory {

    override fun create(
        scope: CoroutineScope, text: String, enabled: Boolean
    ): AnswerCallback {

        // Leading and trailing whitespace is dropped before matching, so all offsets refer to the
        // trimmed text.
        val trimmed = text.trim()
        // Gaps are written as {{n}} placeholders in the exercise text
        val matcher = Pattern.compile("\\{\\{[0-9]+\\}\\}").matcher(trimmed)

        var start = 0
        // Gaps are numbered by their order of appearance, starting at 0; the number inside the
        // braces is ignored.
        var gapIndex = 0

        val fragments = buildList<DalsaLixItem> {
            // For "A{{4}}b{{9}}" this gives "A", Gap(0), "b", Gap(1), then an empty fragment and a
            // closing zero-width space.
            while (matcher.find()) {
                // Empty text between gaps is replaced by a zero-width space
                add(TextFragment(
                    trimmed.substring(start, matcher.start()).ifEmpty { "\u200B" }
                ))
                add(Gap(gapIndex))
                start = matcher.end()
                gapIndex++
            }
            // Text after the last gap is added even when it is empty. Only text before a gap gets
            // the zero-width replacement.
            add(TextFragment(trimmed.substring(start)))
            add(TextFragment("\u200B"))
        }

        return DalsaLixModelImpl(solvingFieldTextBuilder, scope, enabled, fragments)
    }
}
