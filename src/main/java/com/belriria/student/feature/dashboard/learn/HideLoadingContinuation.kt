/*
 * Lowers the current level info loading flag; it lowers the flag whatever cause is passed, null
 * included.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.flow.FlowCollector

class HideLoadingContinuation(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        viewModel.isCurrentLevelInfoLoading.value = false
    }
}
