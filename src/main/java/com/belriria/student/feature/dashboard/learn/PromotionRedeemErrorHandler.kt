/*
 * Passes a promotion redemption error to the view model and returns its Boolean answer; the
 * collector is not used.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.flow.FlowCollector

class PromotionRedeemErrorHandler(private val viewModel: LearnViewModelImpl) : suspend (FlowCollector<*>, Throwable) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) =
        viewModel.handlePromotionCodeError(cause)
}
