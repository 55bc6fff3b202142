package com.belriria.student.model.user

import android.os.Parcelable
import com.belriria.student.model.user.ab_test.OnboardingTrialSalesScreenAbTest
import kotlinx.parcelize.Parcelize

/** The A/B test groups the server put the user in (AbInfoDto). */
@Parcelize
data class AbInfo(
    val onboardingTrialSalesScreenAbTest: OnboardingTrialSalesScreenAbTest?,
) : Parcelable
