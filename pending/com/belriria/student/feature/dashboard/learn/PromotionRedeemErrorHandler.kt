package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.flow.FlowCollector

class PromotionRedeemErrorHandler(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) =
        viewModel.handleApiError(cause)
}
