package com.belriria.student.feature.dashboard.learn

import lesson2.LessonItem
import app.learning.progress.CurrentLevelInfo

internal class CurrentLessonIndexCoroutine : suspend (CurrentLevelInfo, List<LessonItem>, Boolean) -> Int? {

    // Position of the current lesson in the list, or null when it is absent or not requested.
    override suspend fun invoke(
        currentLevelInfo: CurrentLevelInfo,
        topics: List<LessonItem>,
        showLoader: Boolean,
    ): Int? {
        if (!showLoader) return null

        // Only LessonData entries can match. When nothing matches, indexOfFirst's -1 becomes null,
        // so callers never receive -1.
        val index = topics.indexOfFirst { topic ->
            topic is LessonItem.LessonData &&
                currentLevelInfo.currentLevelInfo.continueInfo.nextLessonId == topic.id
        }.takeIf { it != -1 }

        return index
    }
}
