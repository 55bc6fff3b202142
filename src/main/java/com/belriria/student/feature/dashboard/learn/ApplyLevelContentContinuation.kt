/*
 * Stores freshly loaded level info and its lesson items on the view model, then clears the level
 * loading flag.
 */
package com.belriria.student.feature.dashboard.learn

import lesson2.LessonItem
import app.learning.progress.CurrentLevelInfo

class ApplyLevelContentContinuation(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(pair: Pair<CurrentLevelInfo, List<LessonItem>>) {
        // The timestamp is refreshed before the content changes, and navigation events built after
        // this read it.
        viewModel.updateContentSkeletonTimestamp()

        viewModel._currentLevelInfo.value = pair.first
        viewModel.contentSkeleton.value = pair.second
        // Cleared last, so the flag drops only once both values are in place.
        viewModel._isLevelLoading.value = false
    }
}
