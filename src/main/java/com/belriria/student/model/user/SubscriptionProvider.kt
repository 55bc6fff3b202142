package com.belriria.student.model.user

/** Where the user's subscription was bought (PaymentDto "subscription_provider"); WEB and IOS are managed outside the app. */
enum class SubscriptionProvider {
    BELRIRIA,
    WEB,
    IOS,
}
