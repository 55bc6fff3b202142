/*
 * Records two analytics events for a tapped lesson on the home screen, then sends an action to
 * open that lesson.
 */
package com.belriria.student.feature.dashboard.learn

import analytics.AnalyticsEvent
import app.chatbot.emptystate.LevelItem
import app.chatbot.emptystate.LessonProgress
import app.di.dashboard.toLessonType
import dashboard.lesson.content.LessonSource
import kotlinx.coroutines.CoroutineScope

class LessonItemClickContinuation(private val viewModel: LearnViewModelImpl, private val lessonItem: LevelItem.LevelContentLessonItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both events share the item's id and type, the HOME source, and a continue flag that is
        // true only when the item's button is CONTINUE; allOrNothing is false.
        viewModel.analytics.insertAll(
            *arrayOf(
                AnalyticsEvent.LessonSessionBuilder(
                    lessonItem.id,
                    lessonItem.lessonType.toLessonType(),
                    source = LessonSource.HOME,
                    continueFlow = lessonItem.nextLessonButtonType == LessonProgress.CONTINUE
                ),
                AnalyticsEvent.LessonPreviewEvent(
                    lessonItem.id,
                    lessonItem.lessonType.toLessonType(),
                    source = LessonSource.HOME,
                    continueFlow = lessonItem.nextLessonButtonType == LessonProgress.CONTINUE
                )
            ),
            allOrNothing = false
        )

        // Sent only after the analytics call returns, and carries the content skeleton timestamp
        // that ApplyLevelContentContinuation refreshes on each content load.
        viewModel.actions.send(
            LearnAction.NavigateToLesson(
                lessonItem.id,
                lessonItem.lessonType.toLessonType(),
                viewModel.contentSkeletonTimestamp
            )
        )
    }
}
