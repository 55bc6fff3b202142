/*
 * Defines a closed set of four singleton startup actions that are parcelable, so they can travel
 * in bundles and be matched exhaustively.
 */
package com.belriria.student.feature.onboarding

import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import kotlinx.parcelize.Parcelize

@KeepName
sealed class StartupAction(): Parcelable {
    @Parcelize
    data object OpenShop: StartupAction()
    @Parcelize
    data object ShowClassroomTab: StartupAction()
    @Parcelize
    data object Nothing: StartupAction()
    @Parcelize
    data object ShowRendaTo : StartupAction()
}
