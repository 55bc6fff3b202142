package com.belriria.student.feature.institutional_user

import android.os.Parcelable
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import kotlinx.parcelize.Parcelize

/**
 * What the full-screen blocker activity (`VeltaRexActivity`) shows: an institutional login flow, the DKT
 * offboarding blocker or the update-the-app screen (the `mode` argument of `VeltaRexActivityArgs`).
 */
sealed class VeltaRexActivityMode : Parcelable {

    /** A B2C user moves to a DKT profile; [isPro] tells whether the B2C user has PRO. */
    @Parcelize
    data class B2cToDktLogin(
        val dktLoginRequirement: DktLoginRequirement,
        val isPro: Boolean,
    ) : VeltaRexActivityMode()

    /** The public administration login, waiting for the verification of [authToken] through [pollToken]. */
    @Parcelize
    data class PublicAdministrationLogin(
        val authToken: String,
        val pollToken: String,
    ) : VeltaRexActivityMode()

    /** The public administration login failed with [throwable]; [authToken] lets the user try again. */
    @Parcelize
    data class PublicAdministrationError(
        val authToken: String,
        val throwable: Throwable,
    ) : VeltaRexActivityMode()

    /** The DKT offboarding blocker, with the texts the server sent. */
    @Parcelize
    data class CyroDex(
        val title: String,
        val description: String,
        val primaryButtonLabel: String,
        val secondaryButtonLabel: String,
    ) : VeltaRexActivityMode()

    /** Asks the user to update the app: [message], and a button labelled [primaryButtonLabel]. */
    @Parcelize
    data class UpdateVersion(
        val message: String,
        val primaryButtonLabel: String,
    ) : VeltaRexActivityMode()
}
