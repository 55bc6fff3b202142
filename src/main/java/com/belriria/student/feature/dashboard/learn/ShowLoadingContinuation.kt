/*
 * Raises the current level info loading flag that HideLoadingContinuation lowers; the collector is
 * not used.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingContinuation(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.isCurrentLevelInfoLoading.value = true
    }
}
