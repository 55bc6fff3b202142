/*
 * Shows the lesson tooltip once progress and the content skeleton are non-null, the skeleton is
 * non-empty, some lesson progress exists and the level content is laid out. Only true results of
 * the combined check reach TooltipShower, which reads the star count and next lesson index and
 * passes them to userEngagementController.
 */
package app.di.dashboard

import kotlinx.coroutines.flow.filterNotNull
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Combines multiple flows to determine when to show the lesson tooltip.
 */
internal class TooltipFlowsLambda(
    private val viewModel: LearnViewModelImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits nothing until every source has emitted at least once, and the progress
        // value itself is ignored here beyond being non-null.
        val showTooltipFlow = combine(viewModel.progress.filterNotNull(),
            viewModel.contentSkeleton.filterNotNull(),
            viewModel.lessonsProgress.map { it.isNotEmpty() }.distinctUntilChanged(),
            viewModel.isLevelContentLaidOut
        ) { _, contentSkeleton, hasLessonsProgress, isLevelContentLaidOut ->
            return@combine contentSkeleton.isNotEmpty() && hasLessonsProgress && isLevelContentLaidOut
        }.filter { it }

        // With collectLatest, a new true value cancels a show that is still waiting on first() and
        // starts a fresh one.
        showTooltipFlow.collectLatest(TooltipShower(viewModel))
    }

    private class TooltipShower(
        private val viewModel: LearnViewModelImpl
    ) : suspend (Boolean) -> Unit {
        override suspend fun invoke(value: Boolean) {
            val context = viewModel.userEngagementController
            val nextLessonToContinueWithIndex = viewModel.nextLessonToContinueWithIndex.first()
            // This reads the latest non-null progress again and does not use the combined value,
            // which is always true here.
            val currentLevelInfo = viewModel.progress.filterNotNull().first()
            context.showLessonTooltip(currentLevelInfo.currentLevelInfo.learnHud.collectedStarCount, nextLessonToContinueWithIndex)
        }
    }
}
