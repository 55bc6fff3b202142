package api.request

import t6.c_2

data class PromotionCodeRequest(
    @c_2("coupon_code") val promotionCode: String
)
