/*
 * Describes the content of an informational dialog as a closed set of cases. Each case fixes a
 * title, a description and a button label: fixed texts come as string resource ids, and texts
 * known only at runtime come as plain strings. The `title` and `description` getters expose only
 * the runtime strings, so a caller must fall back to `titleRes` and `descriptionRes` when they
 * return null. Cases with fixed content are `@Parcelize` data objects. Cases that carry strings
 * write their own parcel format and provide a matching `CREATOR`, so every case can travel through
 * a `Parcel`.
 */
package com.belriria.student.feature.billing.info

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.R
import billing.info.InfoTab
import kotlinx.parcelize.Parcelize

/**
 * In each case, at most one of `titleRes` and `titleText` is non-null, and exactly one of
 * `descriptionRes` and `descriptionText` is non-null. `buttonRes` is always a resource id.
 */
@KeepName
sealed class InfoType(
    val titleRes: Int?,
    private val titleText: String?,
    val descriptionRes: Int?,
    private val descriptionText: String?,
    val buttonRes: Int
): Parcelable {

    /**
     * Returns null for every resource-backed case, where the title lives in `titleRes` instead.
     */
    open val title
        get() = titleText

    open val description
        get() = descriptionText

    @Parcelize
    data object SupportProblemWithPro: InfoType(
        titleRes = R.string.support_title,
        titleText = null,
        descriptionRes = R.string.support_message,
        descriptionText = null,
        buttonRes = R.string.ok,
    )

    /**
     * Pairs a fixed resource title with a runtime message shown as the description.
     */
    data class RestorePurchaseError(val message: String): InfoType(
        titleRes = R.string.restore_purchase_license_error_title,
        titleText = null,
        descriptionRes = null,
        descriptionText = message,
        buttonRes = R.string.restore_purchase_license_error_button,
    ) {
        /**
         * Writes only `message`, because the resource ids are constants of this case and are
         * rebuilt by the constructor when the object is read back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion `CREATOR` exposes it as the static `CREATOR` field that Android
         * looks up to rebuild a `Parcelable`. The `!!` cannot fail on data written by
         * `writeToParcel`, because `message` is a non-null `String`.
         */
        companion object CREATOR : Parcelable.Creator<RestorePurchaseError> {
            override fun createFromParcel(parcel: Parcel): RestorePurchaseError {
                return RestorePurchaseError(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RestorePurchaseError?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data object FaqLearnOnMultipleDevices : InfoType(
        titleRes = R.string.faq_learn_on_multiple_devices_title,
        titleText = null,
        descriptionRes = R.string.faq_learn_on_multiple_devices,
        descriptionText = null,
        buttonRes = R.string.ok,
    )

    @Parcelize
    data object FaqProVsFreeDifferences : InfoType(
        titleRes = R.string.faq_pro_vs_free_differences_title,
        titleText = null,
        descriptionRes = R.string.faq_pro_vs_free_differences,
        descriptionText = null,
        buttonRes = R.string.ok,
    )

    @Parcelize
    data object FaqWhyChooseBelririaPro : InfoType(
        titleRes = R.string.faq_why_choose_belriria_pro_title,
        titleText = null,
        descriptionRes = R.string.faq_why_choose_belriria_pro,
        descriptionText = null,
        buttonRes = R.string.ok,
    )

    @Parcelize
    data object FaqGiftPro : InfoType(
        titleRes = R.string.faq_gift_pro_title,
        titleText = null,
        descriptionRes = R.string.faq_gift_pro,
        descriptionText = null,
        buttonRes = R.string.ok,
    )

    @Parcelize
    data object Faq7DayTrial : InfoType(
        titleRes = R.string.faq_7_day_trial_title,
        titleText = null,
        descriptionRes = R.string.faq_7_day_trial,
        descriptionText = null,
        buttonRes = R.string.ok,
    )

    /**
     * Both texts are supplied at runtime. The overrides of `title` and `description` return the
     * same strings that are passed to the base class as `titleText` and `descriptionText`.
     */
    data class PublicAdministrationExamRequirement(
        override val title: String,
        override val description: String
    ): InfoType(
        titleRes = null,
        titleText = title,
        descriptionRes = null,
        descriptionText = description,
        buttonRes = R.string.ok,
    ) {
        // Writes `title` before `description`. `createFromParcel` reads the two strings in that
        // same order, so changing either side alone would swap the title and the description.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PublicAdministrationExamRequirement> {
            override fun createFromParcel(parcel: Parcel): PublicAdministrationExamRequirement {
                return PublicAdministrationExamRequirement(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PublicAdministrationExamRequirement?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shares its title with `CrossPlatformSubscriptionWeb`. Only the description differs between
     * the two cases.
     */
    @Parcelize
    data object CrossPlatformSubscriptioniOS : InfoType(
        titleRes = R.string.cross_platform_subscription_title,
        titleText = null,
        descriptionRes = R.string.cross_platform_ios_subscription_message,
        descriptionText = null,
        buttonRes = R.string.got_it,
    )

    @Parcelize
    data object CrossPlatformSubscriptionWeb : InfoType(
        titleRes = R.string.cross_platform_subscription_title,
        titleText = null,
        descriptionRes = R.string.cross_platform_web_subscription_message,
        descriptionText = null,
        buttonRes = R.string.got_it,
    )

    @Parcelize
    data object WelcomeDktParent : InfoType(
        titleRes = R.string.welcome_to_dashboard,
        titleText = null,
        descriptionRes = R.string.message_welcome_to_dashboard,
        descriptionText = null,
        buttonRes = R.string.got_it,
    )

    @Parcelize
    data object ExpressionStrength: InfoType(
        titleRes = R.string.expression_strength_title,
        titleText = null,
        descriptionRes = R.string.expression_strength_description,
        descriptionText = null,
        buttonRes = R.string.got_it,
    )

    /**
     * The title comes from the tab's own `titleRes`, while the description and button are the same
     * for every tab.
     */
    data class MissingFeature(val type: InfoTab): InfoType(
        titleRes = type.titleRes,
        titleText = null,
        descriptionRes = R.string.information_about_pro_feature_message,
        descriptionText = null,
        buttonRes = R.string.got_it,
    ) {
        /**
         * Stores the tab as its name string. `InfoTab.valueOf` in `createFromParcel` turns the
         * name back into the tab and throws if no tab has that name, for example after a rename
         * between writing and reading.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MissingFeature> {
            override fun createFromParcel(parcel: Parcel): MissingFeature {
                return MissingFeature(InfoTab.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<MissingFeature?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors `RestorePurchaseError` with success resources. Its parcel format is the same single
     * string.
     */
    data class RestorePurchaseSuccess(val message: String): InfoType(
        titleRes = R.string.restore_purchase_license_success_title,
        titleText = null,
        descriptionRes = null,
        descriptionText = message,
        buttonRes = R.string.restore_purchase_license_success_button,
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RestorePurchaseSuccess> {
            override fun createFromParcel(parcel: Parcel): RestorePurchaseSuccess {
                return RestorePurchaseSuccess(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RestorePurchaseSuccess?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses a generic title resource, the runtime message as the description and a plain
     * confirmation button.
     */
    data class UserAlreadyPro(val message: String): InfoType(
        titleRes = R.string.general_info,
        titleText = null,
        descriptionRes = null,
        descriptionText = message,
        buttonRes = R.string.ok,
    ) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserAlreadyPro> {
            override fun createFromParcel(parcel: Parcel): UserAlreadyPro {
                return UserAlreadyPro(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UserAlreadyPro?> {
                return arrayOfNulls(size)
            }
        }
    }
}
