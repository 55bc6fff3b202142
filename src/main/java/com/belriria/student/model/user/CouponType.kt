package com.belriria.student.model.user

/** What a redeemed coupon gives (CouponDto "coupon_type"): a discount on a product, or Pro access. */
enum class CouponType {
    DISCOUNT,
    PRO,
}
