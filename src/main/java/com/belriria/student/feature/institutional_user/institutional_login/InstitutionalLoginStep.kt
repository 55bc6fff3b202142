package com.belriria.student.feature.institutional_user.institutional_login

import android.os.Parcelable
import androidx.annotation.StringRes
import com.belriria.student.R
import kotlinx.parcelize.Parcelize

/**
 * A step of the institutional login screen: the text it shows and the labels of its buttons. What the buttons do
 * is decided by InstitutionalLoginViewModelImpl; a step without a [secondaryButtonLabel] has no secondary button.
 *
 * The description is [descriptionRes] or, for steps whose text comes from the server, [description]. The
 * descriptions of the successful B2C to DKT login steps take the user's invitation code as their argument, the
 * primary label of [PublicAdministrationLoginVerification] the time left until the email can be sent again.
 */
sealed class InstitutionalLoginStep(
    @StringRes val descriptionRes: Int?,
    @StringRes val primaryButtonLabel: Int,
    @StringRes val secondaryButtonLabel: Int?,
) : Parcelable {

    /** The description of a step that has no [descriptionRes]. */
    open val description: String?
        get() = null

    /** A B2C user is asked to log in with a school (DKT) account or to keep the current profile. */
    @Parcelize
    data object B2cToDktLogin : InstitutionalLoginStep(
        R.string.institutional_login_b2c_to_dkt_login_description,
        R.string.institutional_login_b2c_to_dkt_login_primary_button,
        R.string.institutional_login_b2c_to_dkt_login_secondary_button,
    )

    /** The school login succeeded for a user who was already logged in. */
    @Parcelize
    data object B2cToDktLoginSuccessLoggedInUser : InstitutionalLoginStep(
        R.string.institutional_login_b2c_to_dkt_login_success_logged_in_user_description,
        R.string.institutional_login_continue_button,
        null,
    )

    /** The school login succeeded for a trial user. */
    @Parcelize
    data object B2cToDktLoginSuccessTrialUser : InstitutionalLoginStep(
        R.string.institutional_login_b2c_to_dkt_login_success_trial_user_description,
        R.string.institutional_login_continue_button,
        null,
    )

    /** The user is asked to cancel the store subscription that the school account makes unnecessary. */
    @Parcelize
    data object CancelSubscription : InstitutionalLoginStep(
        R.string.institutional_login_cancel_subscription_description,
        R.string.institutional_login_cancel_subscription_primary_button,
        R.string.institutional_login_not_now_button,
    )

    /** The subscription was cancelled. */
    @Parcelize
    data object CancelSubscriptionSuccess : InstitutionalLoginStep(
        R.string.institutional_login_cancel_subscription_success_description,
        R.string.institutional_login_continue_button,
        null,
    )

    /** The user has read the cancellation FAQ and can read it again. */
    @Parcelize
    data object CancelSubscriptionReadFaqAgain : InstitutionalLoginStep(
        R.string.institutional_login_cancel_subscription_read_faq_again_description,
        R.string.institutional_login_continue_button,
        R.string.institutional_login_cancel_subscription_read_faq_again_secondary_button,
    )

    /** The subscription can't be cancelled from the app: the FAQ tells how to do it. */
    @Parcelize
    data object CancelSubscriptionError : InstitutionalLoginStep(
        R.string.institutional_login_cancel_subscription_error_description,
        R.string.institutional_login_cancel_subscription_error_primary_button,
        R.string.institutional_login_not_now_button,
    )

    /** A login link was emailed to the public administration user, who can ask for it again after a while. */
    @Parcelize
    data object PublicAdministrationLoginVerification : InstitutionalLoginStep(
        R.string.institutional_login_public_administration_login_verification_description,
        R.string.institutional_login_public_administration_login_verification_primary_button,
        null,
    )

    /** The public administration user is logged in. */
    @Parcelize
    data object PublicAdministrationAuthSuccess : InstitutionalLoginStep(
        R.string.institutional_login_public_administration_auth_success_description,
        R.string.institutional_login_continue_button,
        null,
    )

    /** The public administration login failed with [throwable], whose message is shown; support can be contacted. */
    @Parcelize
    data class PublicAdministrationAuthError(val throwable: Throwable) : InstitutionalLoginStep(
        null,
        R.string.support_contact_confirm_button_text,
        R.string.dismiss_button_text,
    ) {
        override val description: String?
            get() = throwable.message
    }
}
