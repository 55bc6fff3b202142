package dashboard.practice.lessons

import app.actions.DispatchFunction1
import app.flow.FlowTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Loads the lessons for the current type and level and keeps the view model's state up to date.
 */
internal class ContentItemsSuspendLambda(
    private val viewModel: PracticeLessonsViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Type and level are read once per run, so later changes apply only when this lambda runs
        // again.
        val type = FlowTransform(viewModel.lessonsType, 1).first()
        val level = FlowTransform(viewModel.level, 1).first().level
        val lessons = viewModel.withErrorHandling(
            viewModel.lessonsRepository.getLessons(level, type).onStart(LoadingStartLambda(viewModel)),
            DispatchFunction1(viewModel, 6)
        )
        // collectLatest cancels the previous collector block when a newer list arrives.
        lessons.collectLatest(ContentItemsCollector(viewModel))
    }
}
