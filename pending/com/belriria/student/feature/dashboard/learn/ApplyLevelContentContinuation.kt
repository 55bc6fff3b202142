package com.belriria.student.feature.dashboard.learn

import app.chatbot.emptystate.LevelItem
import app.learning.progress.CurrentLevelInfo

class ApplyLevelContentContinuation(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(pair: Pair<CurrentLevelInfo, List<LevelItem>>) {
        viewModel.updateContentSkeletonTimestamp()

        viewModel.mutableCurrentLevelInfo.value = pair.first
        viewModel.contentSkeleton.value = pair.second
        viewModel.mutableIsLevelLoading.value = false
    }
}
