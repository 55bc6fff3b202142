package app.di.dashboard

import com.belriria.student.feature.dashboard.learn.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.settings.IntroLessonTypeSwitchFlow
import com.belriria.student.feature.onboarding.StartupAction

// Passes startup actions from the shared view model on to the learn view model.
class SubscribeStartupActionsCoroutine(
    val fragment: LearnFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val actions = fragment.dashboardView.observeStartupAction()
        val flow = IntroLessonTypeSwitchFlow(actions, 1)
        // collectLatest cancels a still-running handler when a newer action arrives; the cast
        // throws on any other type.
        flow.collectLatest { action -> fragment.viewModel.handleStartupAction(action as StartupAction) }
    }
}
