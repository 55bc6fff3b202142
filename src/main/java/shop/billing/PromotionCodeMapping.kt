/*
 * Maps a promotion code response DTO into the domain PromotionCodeResult, rebuilding the coupon
 * and converting the optional user.
 */
package shop.billing

import app.dto.PromotionCodeResultDto
import app.user.repository.toDtoFromResponse
import app.user.repository.toUser
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.Coupon

fun PromotionCodeResultDto.toPromotionCodeResult(): PromotionCodeResult {
    // The four coupon fields are copied one by one into the model Coupon.
    val coupon = Coupon(
        code = coupon.code,
        activationDate = coupon.activationDate,
        expirationDate = coupon.expirationDate,
        type = coupon.type
    )
    // A null user stays null; otherwise it passes through two conversions to become a User.
    val user = user?.let { it.toDtoFromResponse().toUser() }
    return PromotionCodeResult(
        message = message,
        coupon = coupon,
        user = user
    )
}
