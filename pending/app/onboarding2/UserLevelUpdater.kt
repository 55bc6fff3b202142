package app.onboarding2

import kotlinx.coroutines.flow.collect

class UserLevelUpdater(
    private val viewModel: OnboardingSalesViewModelImpl,
    private val level: Int
) : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(error: Throwable) {
        viewModel.catchErrors(viewModel.userRepository.getUserLevel(level), UpdateUserLevelErrorHandler(viewModel, level)).collect()
    }
}
