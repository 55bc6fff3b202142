/*
 * Defines the closed set of lesson navigation events: progress updates, moving to a lesson item or
 * to the result summary, the two validation sheet tooltips and the mini grammar feedback screen.
 * Because the class is sealed, a when over these events can be exhaustive.
 */
package app.actions

import app.lesson.progress2.FlowProgress
import app.lesson.progress2.LessonMarker

sealed class LessonNavigationEvent {
    data class SetLessonProgress(val lessonProgress: FlowProgress) : LessonNavigationEvent()

    data class NavigateToLessonItem(val lessonId: Long, val lessonItem: LessonMarker, val isFirstItem: Boolean) : LessonNavigationEvent()

    data object NavigateToLessonResultSummary : LessonNavigationEvent()

    data object StartValidationSheetMiniGrammarTooltip : LessonNavigationEvent()

    data object StartValidationSheetDraggingTooltip : LessonNavigationEvent()

    data class NavigateToLeaveMiniGrammarFeedback(val lessonId: Long, val exerciseId: Long) :
        LessonNavigationEvent()
}
