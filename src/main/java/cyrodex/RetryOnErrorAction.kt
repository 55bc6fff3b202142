/*
 * Error handler that retries by running the secondary-button logout again.
 */
package cyrodex

class RetryOnErrorAction(
    val viewModel: CyroDexViewModelImpl,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        viewModel.onSecondaryButtonClick()
    }
}
