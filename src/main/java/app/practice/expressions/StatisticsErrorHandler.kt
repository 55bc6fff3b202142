package app.practice.expressions

/**
 * Used as the retry handler when loading statistics fails; the error itself is ignored.
 */
class StatisticsErrorHandler(
    val viewModel: PracticeExpressionsViewModelImpl,
) : suspend (Throwable) -> Unit {
    // Loads the statistics again after a failure
    override suspend fun invoke(throwable: Throwable) {
        viewModel.getExpressionStatistics()
    }
}
