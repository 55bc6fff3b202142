/*
 * Ignores the error and shows the message that was fixed when this object was built.
 */
package com.belriria.student.feature.dashboard.learn

class PromotionRedeemFallbackContinuation(private val viewModel: LearnViewModelImpl, private val message: String) {
    suspend operator fun invoke(cause: Throwable) {
        viewModel.showMessage(message)
    }
}
