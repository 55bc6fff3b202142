/*
 * Retry callback that, when invoked with any error, repeats the view model's expression request
 * for the stored id.
 */
package lesson.transcript

class TryGetExpressionErrorHandler(
    private val viewModel: LessonTranscriptViewModelImpl,
    private val expressionId: Long
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        viewModel.tryGetExpression(expressionId)
    }
}
