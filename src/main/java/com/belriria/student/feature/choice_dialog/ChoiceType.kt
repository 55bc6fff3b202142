/*
 * Defines the fixed set of two-button choice dialogs as one sealed, parcelable hierarchy. Each
 * subtype supplies resource ids for the title and both button labels, a primary button style,
 * whether the dialog may be dismissed, and a body. The body comes from one of three sources: an
 * HTML string resource, a plain string resource, or runtime text. Subtypes with constructor values
 * derive their body from them, so one type covers several wordings. Because every subtype is
 * Parcelable, a ChoiceType can be carried in a Bundle and rebuilt with the same content.
 */
package com.belriria.student.feature.choice_dialog

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.ButtonStyle2
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.R
import kotlinx.parcelize.Parcelize

/**
 * The base-class constructor values are not written to the Parcel by Parcelize; only each
 * subtype's own constructor properties travel, and the base values are recomputed when the subtype
 * is rebuilt. description() throws for subtypes that set only htmlDescriptionRes, such as
 * MarketingAndAnalyticalConsent and MissingGoogleApp, so check htmlDescriptionRes before calling
 * it.
 */
@KeepName
sealed class ChoiceType(
    @DrawableRes val illustrationRes: Int? = null,
    @StringRes val title: Int,
    @StringRes val htmlDescriptionRes: Int? = null,
    @StringRes val descriptionRes: Int? = null,
    val description: String? = null,
    @StringRes val primaryButtonLabel: Int,
    @StringRes val secondaryButtonLabel: Int,
    val primaryButtonStyle: ButtonStyle2,
    val isCancellable: Boolean
): Parcelable {

    // Either a string resource id or a plain text; the plain text must be set when no resource is given.
    fun description(): Any = descriptionRes ?: description!!

    /**
     * A plain string resource body with no constructor values, so the same dialog content is
     * produced every time.
     */
    @Parcelize
    data object LearnFromTargetLanguage: ChoiceType(
        title = R.string.settings_target_language_choice_dialog_title,
        descriptionRes = R.string.settings_target_language_choice_dialog_description,
        primaryButtonLabel = R.string.settings_target_language_choice_dialog_learn_from_other_label,
        secondaryButtonLabel = R.string.settings_target_language_choice_dialog_cancel_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * Same shape as the language choice, but it uses the shared cancel label as the secondary
     * button.
     */
    @Parcelize
    data object ClearCache: ChoiceType(
        title = R.string.settings_clear_cache_choice_dialog_title,
        descriptionRes = R.string.settings_clear_cache_choice_dialog_description,
        primaryButtonLabel = R.string.clear_cache,
        secondaryButtonLabel = R.string.cancel_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * Uses the DESTRUCTIVE primary style; DeleteUser is the only other subtype that does.
     */
    @Parcelize
    data object Logout: ChoiceType(
        title = R.string.settings_logout_choice_dialog_title,
        descriptionRes = R.string.settings_logout_choice_dialog_description,
        primaryButtonLabel = R.string.settings_logout_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.cancel_label,
        primaryButtonStyle = ButtonStyle2.DESTRUCTIVE,
        isCancellable = false
    )

    /**
     * isPro selects the body: true gives the pro description and false gives the base one. This is
     * one of only three subtypes with isCancellable set to true.
     */
    @Parcelize
    data class DeleteUser(val isPro: Boolean): ChoiceType(
        title = R.string.settings_delete_user_choice_dialog_title,
        descriptionRes = if (isPro) R.string.settings_delete_user_choice_dialog_description_pro else R.string.settings_delete_user_choice_dialog_description_base,
        primaryButtonLabel = R.string.settings_delete_user_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.cancel_label,
        primaryButtonStyle = ButtonStyle2.DESTRUCTIVE,
        isCancellable = true
    )

    /**
     * Both button labels are specific to this dialog rather than the shared cancel label.
     */
    @Parcelize
    data object ChangeDktProfile: ChoiceType(
        title = R.string.settings_change_dkt_profile_choice_dialog_title,
        descriptionRes = R.string.settings_change_dkt_profile_choice_dialog_description,
        primaryButtonLabel = R.string.settings_change_dkt_profile_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.settings_change_dkt_profile_choice_dialog_secondary_button_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * The only subtype whose body is runtime text. description() returns errorMessage as a String
     * here instead of a resource id, so callers must handle both types.
     */
    @Parcelize
    data class ChangeB2CProfile(val errorMessage: String): ChoiceType(
        title = R.string.settings_change_b2c_profile_choice_dialog_title,
        description = errorMessage,
        primaryButtonLabel = R.string.settings_change_b2c_profile_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.settings_change_b2c_profile_choice_dialog_secondary_button_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * Cancellable, like the timer variant below; the two share the description and both button
     * labels.
     */
    @Parcelize
    data object LeaveLessonConfirmation: ChoiceType(
        title = R.string.leave_lesson_confirmation_choice_dialog_title,
        descriptionRes = R.string.leave_lesson_confirmation_choice_dialog_description,
        primaryButtonLabel = R.string.leave_lesson_confirmation_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.leave_lesson_confirmation_choice_dialog_secondary_button_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = true
    )

    /**
     * Differs from LeaveLessonConfirmation only in its title resource.
     */
    @Parcelize
    data object LeaveLessonConfirmationForTimer: ChoiceType(
        title = R.string.leave_lesson_confirmation_choice_dialog_timer_title,
        descriptionRes = R.string.leave_lesson_confirmation_choice_dialog_description,
        primaryButtonLabel = R.string.leave_lesson_confirmation_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.leave_lesson_confirmation_choice_dialog_secondary_button_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = true
    )

    /**
     * The only subtype that sets illustrationRes. isForTrialSubscription chooses between the
     * trial-subscription body and the general body.
     */
    @Parcelize
    data class EnablePushNotifications(val isForTrialSubscription: Boolean): ChoiceType(
        title = R.string.notifications_permission_announcement_title,
        descriptionRes = if (isForTrialSubscription) R.string.notifications_permission_announcement_description_trial_subscription else R.string.notifications_permission_announcement_description,
        illustrationRes = R.drawable.notifications_permission_announcement_illustration,
        primaryButtonLabel = R.string.notifications_permission_announcement_primary_button_label,
        secondaryButtonLabel = R.string.notifications_permission_announcement_secondary_button_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * Sets only htmlDescriptionRes, so its body must be read from that field and not through
     * description().
     */
    @Parcelize
    data object MarketingAndAnalyticalConsent: ChoiceType(
        title = R.string.marketing_and_analytical_consent_choice_dialog_title,
        htmlDescriptionRes = R.string.marketing_and_analytical_consent_choice_dialog_description,
        primaryButtonLabel = R.string.marketing_and_analytical_consent_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.marketing_and_analytical_consent_choice_dialog_secondary_button_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * Like the consent dialog, its body exists only as an HTML resource, with the shared cancel
     * label as the secondary button.
     */
    @Parcelize
    data object MissingGoogleApp: ChoiceType(
        title = R.string.missing_google_app_choice_dialog_title,
        htmlDescriptionRes = R.string.missing_google_app_choice_dialog_description,
        primaryButtonLabel = R.string.missing_google_app_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.cancel_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * Unlike MissingGoogleApp, its body is a plain resource, so description() returns its id.
     */
    @Parcelize
    data object MissingSpeechRecognizerService: ChoiceType(
        title = R.string.missing_speech_recognizer_service_choice_dialog_title,
        descriptionRes = R.string.missing_speech_recognizer_service_choice_dialog_description,
        primaryButtonLabel = R.string.missing_speech_recognizer_service_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.cancel_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )

    /**
     * The caller passes the body resource as messageRes, which becomes descriptionRes. Because it
     * is a constructor property, it is the only value from this dialog written to the Parcel.
     */
    @Parcelize
    data class MissingGoogleMicrophonePermission(@StringRes val messageRes: Int): ChoiceType(
        title = R.string.microphone_permission_grant_choice_dialog_title,
        descriptionRes = messageRes,
        primaryButtonLabel = R.string.microphone_permission_grant_choice_dialog_primary_button_label,
        secondaryButtonLabel = R.string.cancel_label,
        primaryButtonStyle = ButtonStyle2.PRIMARY,
        isCancellable = false
    )
}
