package com.belriria.student.feature.billing.parent

/**
 * Where the shop was opened from: from the app's dashboard, or during the onboarding, after which the shop's
 * screens go on to the rest of the onboarding instead of back to the dashboard.
 */
enum class ShopActivityMode {
    DASHBOARD,
    ONBOARDING,
}
