package com.belriria.student.feature.onboarding.third_party_login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screen that opened the third-party login, which decides what the login screen offers. */
sealed class ThirdPartyLoginType : Parcelable {

    @Parcelize
    data object Welcome : ThirdPartyLoginType()

    @Parcelize
    data object StudyPlan : ThirdPartyLoginType()

    /** Opened from the pro welcome screen, for a user who got access by [type]. */
    @Parcelize
    data class ProWelcome(val type: AccessType) : ThirdPartyLoginType()

    /** How a user who has not logged in yet got pro access. */
    enum class AccessType {
        TRIAL,
        NO_TRIAL,
        COUPON,
    }
}
