package shop.billing

import app.dto.PromotionCodeResultDto
import app.user.repository.UserMapper
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.Coupon

fun PromotionCodeResultDto.toPromotionCodeResult(): PromotionCodeResult {
    val coupon = Coupon(
        code = coupon.code,
        activationDate = coupon.activationDate,
        expirationDate = coupon.expirationDate,
        type = coupon.type
    )
    val user = user?.let { UserMapper.toUser(UserMapper.toDtoFromResponse(it)) }
    return PromotionCodeResult(
        message = message,
        coupon = coupon,
        user = user
    )
}
