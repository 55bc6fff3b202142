package com.belriria.student.model.user

/** The state of the user's subscription (PaymentDto "subscription_status"). */
enum class SubscriptionStatus {
    /**
     * Payment.subscriptionStatus is nullable, so a payment may have no status at all.
     */
    ACTIVE,
    CANCELED,
    EXPIRED,
}
