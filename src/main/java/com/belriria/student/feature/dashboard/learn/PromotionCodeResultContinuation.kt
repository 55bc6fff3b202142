/*
 * Saves any user that came back with a redeemed promotion code, then picks the screen to open from
 * the coupon type.
 */
package com.belriria.student.feature.dashboard.learn

import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.CouponType

class PromotionCodeResultContinuation(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(result: PromotionCodeResult): LearnAction {
        result.user?.let { user ->
            viewModel.userRepository.saveUser(user)
        }
        // This when must cover every CouponType, so a new type will not compile until it is mapped
        // here.
        return when (result.coupon.type) {
            CouponType.PRO -> LearnAction.NavigateToProWelcome
            CouponType.DISCOUNT -> LearnAction.NavigateToNorriRio
        }
    }
}
