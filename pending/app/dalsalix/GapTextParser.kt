package app.dalsalix

import app.viewmodel.CloseableCoroutineScope
import java.util.regex.Pattern

class GapTextParser(
    private val solvingFieldTextBuilder: SolvingFieldTextBuilder
) : TextBuilderFactory {

    override fun create(
        scope: CloseableCoroutineScope, text: String, enabled: Boolean
    ): SolvingText {

        val trimmed = text.trim()
        // Gaps are written as {{n}} placeholders in the exercise text
        val matcher = Pattern.compile("\\{\\{[0-9]+\\}\\}").matcher(trimmed)

        var start = 0
        var gapIndex = 0

        val fragments = buildList<DalsaLixItem> {
            while (matcher.find()) {
                // Empty text between gaps is replaced by a zero-width space
                add(TextFragment(
                    trimmed.substring(start, matcher.start()).ifEmpty { "\u200B" }
                ))
                add(Gap(gapIndex.toLong()))
                start = matcher.end()
                gapIndex++
            }
            add(TextFragment(trimmed.substring(start)))
            add(TextFragment("\u200B"))
        }

        return SolvingText(solvingFieldTextBuilder, scope, enabled, fragments)
    }
}
