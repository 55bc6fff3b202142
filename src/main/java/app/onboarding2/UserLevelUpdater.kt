/*
 * Error callback that sends the stored level to the user repository and collects the update flow
 * so the update runs.
 */
package app.onboarding2

import kotlinx.coroutines.flow.collect

class UserLevelUpdater(
    private val viewModel: OnboardingSalesViewModelImpl,
    private val level: Int
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        // Errors from this update go to UpdateUserLevelErrorHandler with the same level.
        with(viewModel) { userRepository.updateLevel(level).catchErrors { UpdateUserLevelErrorHandler(viewModel, level)(this) } }.collect()
    }
}
