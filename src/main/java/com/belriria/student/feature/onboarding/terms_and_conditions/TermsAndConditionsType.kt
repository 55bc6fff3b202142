/*
 * The two terms variants, Parcelable so a value can be stored in a Bundle.
 */
package com.belriria.student.feature.onboarding.terms_and_conditions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TermsAndConditionsType : Parcelable {
    B2C,
    PUBLIC_ADMINISTRATION,
}
