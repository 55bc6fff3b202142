package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A redeemed promotion code's coupon (CouponDto). */
@Parcelize
data class Coupon(
    val code: String,
    val activationDate: String,
    val expirationDate: String,
    val type: CouponType,
) : Parcelable
