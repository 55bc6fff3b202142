package com.belriria.student.model.user

/** How the user's Pro access was activated (PaymentDto "activation_type"). */
enum class ActivationType {
    SUBSCRIPTION,
    COUPON,
}
