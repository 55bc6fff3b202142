/*
 * Holds a user's account data as an immutable Parcelable record, and derives from its membership
 * flags and external ids the login provider, the terms variant, a support e-mail resource and the
 * onboarding and consent states. Every derived getter reads only constructor fields, so any copy
 * gives answers consistent with its own data. writeToParcel and UserCreator.createFromParcel are a
 * matched pair. The writer lays out fields in a fixed order, putting a 0/1 int before each
 * nullable number or nested object, and the reader must consume exactly that sequence. Adding,
 * removing or reordering a field therefore means changing both together.
 */
package com.belriria.student.model.user

import android.os.Parcel
import android.os.Parcelable

import app.dto.MemberType

import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

/**
 * The fields from isDktMember onward that have no default value must always be passed by callers.
 * The defaulted ones can be left out; for example, level then starts with every counter at zero.
 */
data class User(
    val id: Long = 0,
    val clientId: Long = 0,
    val invitationCode: String = "",
    val email: String? = null,
    val registrationDate: String? = null,
    val appleId: String? = null,
    val googleId: String? = null,
    val facebookId: String? = null,
    val token: String? = null,
    val isTacAccepted: Boolean = false,
    val isPpAccepted: Boolean = false,
    val isMarketingConsentAccepted: Boolean = false,
    val isAnalyticalConsentAccepted: Boolean = false,
    val profileImageUri: String = "",
    val level: UserLevel = UserLevel(points = 0, level = 0, nextLevelPoints = 0, currentLevelPoints = 0, levelUpPercent = 0f),
    val isRegistered: Boolean = false,
    val userLevel: Int? = null,

    val isDktMember: Boolean,
    val isNeptunMember: Boolean,
    val isPublicAdministrationMember: Boolean,
    val isClassroomMember: Boolean,
    val isOrganizationMember: Boolean,
    val fullName: String,
    val isPro: Boolean,
    val isNeedToShowChangeNameScreen: Boolean,
    val currentLevel: Int,
    val onboardingLessonId: Long? = null,
    val currentLevelNameDetails: LevelNameDetails,
    val subscriptionState: SubscriptionState,
    val promotionCode: PromotionCodeResult? = null,
    val sourceLanguage: SourceLanguage? = null,
    val targetLanguage: TargetLanguage? = null,
    val abInfo: AbInfo? = null,
    val userVariables: UserVariables? = null,
    val roundOfStreak: String? = null,
) : Parcelable {

    /**
     * The checks run in this order, so the first match wins. A DKT member who also has a googleId
     * resolves to DKT, and a user with no membership flag and no external id falls through to
     * TRIAL.
     */
    val authProvider: AuthenticationProvider
        get() = when {
            isNeptunMember -> AuthenticationProvider.NEPTUN
            isDktMember -> AuthenticationProvider.DKT
            facebookId != null -> AuthenticationProvider.FACEBOOK
            googleId != null -> AuthenticationProvider.GOOGLE
            appleId != null -> AuthenticationProvider.APPLE
            else -> AuthenticationProvider.TRIAL
        }

    /**
     * A payment with no product counts as having no trial period instead of failing.
     */
    val hasTrialPeriod: Boolean
        get() = subscriptionState.payment.product?.hasTrialPeriod ?: false

    /**
     * Only the public administration flag selects the special terms; every other membership,
     * including DKT and Neptun, gets B2C.
     */
    val termsAndConditionsType: TermsAndConditionsType
        get() = when {
            isPublicAdministrationMember -> TermsAndConditionsType.PUBLIC_ADMINISTRATION
            else -> TermsAndConditionsType.B2C
        }

    // Returns the string resource id of the support e-mail address matching the user's membership
    fun getUserSupportEmailRes(
        lessonId: Long? = null,
        publicAdministrationAuthToken: String? = null,
    ): Int {
        // A non-null publicAdministrationAuthToken selects the public administration value even
        // when the user's own flag is false, and it overrides all the other membership flags.
        return if (isPublicAdministrationMember || publicAdministrationAuthToken != null) {
            2132018182
        } else {
            // The first matching branch wins. A Neptun member who is also an organization member
            // gets the Neptun value. lessonId only counts when no membership flag is set: lessonId
            // = 3 with every flag false returns 2132018179.
            when {
                isNeptunMember -> 2132018180
                isDktMember -> 2132018177
                isOrganizationMember -> 2132018181
                lessonId != null -> 2132018179
                else -> 2132018178
            }
        }
    }

    /**
     * Both checks must pass. Because authProvider puts Neptun first, a user flagged as both Neptun
     * and DKT is never a DKT parent.
     */
    val isDktParent: Boolean
        get() = authProvider == AuthenticationProvider.DKT &&
            userVariables?.userType == MemberType.PARENT

    /**
     * Registration alone is not enough; onboarding counts as finished only once userLevel has also
     * been set.
     */
    val isOnboardingFinished: Boolean
        get() = isRegistered && userLevel != null

    val isTermsAndConditionsAccepted: Boolean
        get() {
            // Both acceptances are required; accepting only one of the two still reads as not
            // accepted.
            return isTacAccepted && isPpAccepted
        }

    val isUnknownTimeTraveller: Boolean
        get() {
            // The user counts as non-SSO only when all three external ids are null.
            val isNotSso = facebookId == null && googleId == null && appleId == null
            // Only DKT membership is excluded here, so a Neptun or organization member with no
            // external ids still returns true.
            return isNotSso && !isDktMember
        }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = UserCreator()
    }

    class UserCreator : Parcelable.Creator<User> {
        /**
         * Each read must match the type and position of the corresponding write in writeToParcel.
         * A mismatch shifts every read that follows and corrupts the rest of the object.
         */
        override fun createFromParcel(parcel: Parcel): User {
            val id = parcel.readLong()
            val clientId = parcel.readLong()
            // The non-null assertion throws if the parcel holds a null string at this position.
            // The same holds for profileImageUrl and fullName below.
            val invitationCode = parcel.readString()!!
            val email = parcel.readString()
            val registrationDate = parcel.readString()
            val appleId = parcel.readString()
            val googleId = parcel.readString()
            val facebookId = parcel.readString()
            val token = parcel.readString()
            val isTacAccepted = parcel.readInt() != 0
            val isPpAccepted = parcel.readInt() != 0
            val isMarketingConsentAccepted = parcel.readInt() != 0
            val isAnalyticalConsentAccepted = parcel.readInt() != 0
            val profileImageUrl = parcel.readString()!!
            // level was written with its own writeToParcel and no presence flag, so it is always
            // read back as a full object.
            val level = kotlinx.parcelize.parcelableCreator<UserLevel>().createFromParcel(parcel)
            val isRegistered = parcel.readInt() != 0
            // The 0/1 flag is read first. userLevel = 5 was written as 1 then 5 and comes back as
            // 5, while null was written as a lone 0 and comes back as null.
            val userLevel = if (parcel.readInt() != 0) parcel.readInt() else null
            val isDktMember = parcel.readInt() != 0
            val isNeptunMember = parcel.readInt() != 0
            val isPublicAdministrationMember = parcel.readInt() != 0
            val isClassroomMember = parcel.readInt() != 0
            val isOrganizationMember = parcel.readInt() != 0
            val fullName = parcel.readString()!!
            val isPro = parcel.readInt() != 0
            val isNeedToShowChangeNameScreen = parcel.readInt() != 0
            val currentLevel = parcel.readInt()
            // This uses the same flag scheme as userLevel, but with a Long payload that must match
            // writeLong on the writing side.
            val onboardingLessonId =
                if (parcel.readInt() != 0) parcel.readLong() else null
            // currentLevelNameDetails and subscriptionState are non-null, so no flag precedes
            // them.
            val currentLevelNameDetails =
                LevelNameDetails.CREATOR.createFromParcel(parcel)

            val subscriptionState =
                kotlinx.parcelize.parcelableCreator<SubscriptionState>().createFromParcel(parcel)
            // Each optional nested object is read only when its flag is non-zero. A 0 flag means
            // nothing else was written for that field.
            val promotionCode =
                if (parcel.readInt() != 0) PromotionCodeResult.CREATOR.createFromParcel(parcel) else null
            val sourceLanguage =
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<SourceLanguage>().createFromParcel(parcel) else null
            val targetLanguage =
                if (parcel.readInt() != 0) TargetLanguage.CREATOR.createFromParcel(parcel) else null
            val abInfo =
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<AbInfo>().createFromParcel(parcel) else null
            val userVariables =
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<UserVariables>().createFromParcel(parcel) else null

            // This is read last because it is written last. readString returns null here when
            // writeString was given null, so no separate flag is needed.
            val roundOfStreak =
                parcel.readString()

            return User(
                id = id,
                clientId = clientId,
                invitationCode = invitationCode,
                email = email,
                registrationDate = registrationDate,
                appleId = appleId,
                googleId = googleId,
                facebookId = facebookId,
                token = token,
                isTacAccepted = isTacAccepted,
                isPpAccepted = isPpAccepted,
                isMarketingConsentAccepted = isMarketingConsentAccepted,
                isAnalyticalConsentAccepted = isAnalyticalConsentAccepted,
                profileImageUri = profileImageUrl,
                level = level,
                isRegistered = isRegistered,
                userLevel = userLevel,
                isDktMember = isDktMember,
                isNeptunMember = isNeptunMember,
                isPublicAdministrationMember = isPublicAdministrationMember,
                isClassroomMember = isClassroomMember,
                isOrganizationMember = isOrganizationMember,
                fullName = fullName,
                isPro = isPro,
                isNeedToShowChangeNameScreen = isNeedToShowChangeNameScreen,
                currentLevel = currentLevel,
                onboardingLessonId = onboardingLessonId,
                currentLevelNameDetails = currentLevelNameDetails,
                subscriptionState = subscriptionState,
                promotionCode = promotionCode,
                sourceLanguage = sourceLanguage,
                targetLanguage = targetLanguage,
                abInfo = abInfo,
                userVariables = userVariables,
                roundOfStreak = roundOfStreak,
            )
        }

        /**
         * The returned array is sized as requested with every slot null; the framework fills it
         * in.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This writes in the exact order that UserCreator.createFromParcel reads. Strings go through
     * writeString, which also records null, while nullable numbers and objects get an explicit 0/1
     * flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(clientId)
        dest.writeString(invitationCode)
        dest.writeString(email)
        dest.writeString(registrationDate)
        dest.writeString(appleId)
        dest.writeString(googleId)
        dest.writeString(facebookId)
        dest.writeString(token)
        // Booleans are stored as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (isTacAccepted) 1 else 0)
        dest.writeInt(if (isPpAccepted) 1 else 0)
        dest.writeInt(if (isMarketingConsentAccepted) 1 else 0)
        dest.writeInt(if (isAnalyticalConsentAccepted) 1 else 0)
        dest.writeString(profileImageUri)
        level.writeToParcel(dest, flags)
        dest.writeInt(if (isRegistered) 1 else 0)
        // Smart casting lets userLevel be written as a plain Int in the else branch, because it is
        // a val checked for null just above.
        if (userLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userLevel)
        }
        dest.writeInt(if (isDktMember) 1 else 0)
        dest.writeInt(if (isNeptunMember) 1 else 0)
        dest.writeInt(if (isPublicAdministrationMember) 1 else 0)
        dest.writeInt(if (isClassroomMember) 1 else 0)
        dest.writeInt(if (isOrganizationMember) 1 else 0)
        dest.writeString(fullName)
        dest.writeInt(if (isPro) 1 else 0)
        dest.writeInt(if (isNeedToShowChangeNameScreen) 1 else 0)
        dest.writeInt(currentLevel)
        if (onboardingLessonId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(onboardingLessonId)
        }
        // These two non-null objects are written directly, with no presence flag before them.
        currentLevelNameDetails.writeToParcel(dest, flags)
        subscriptionState.writeToParcel(dest, flags)
        // The same flag-then-payload pattern repeats for each optional nested object below. The
        // order promotionCode, sourceLanguage, targetLanguage, abInfo, userVariables must match
        // the reader.
        if (promotionCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promotionCode.writeToParcel(dest, flags)
        }
        if (sourceLanguage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sourceLanguage.writeToParcel(dest, flags)
        }
        if (targetLanguage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            targetLanguage.writeToParcel(dest, flags)
        }
        if (abInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            abInfo.writeToParcel(dest, flags)
        }
        if (userVariables == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userVariables.writeToParcel(dest, flags)
        }

        // This must remain the final write, since the reader takes it as the last value in the
        // parcel.
        dest.writeString(roundOfStreak)
    }
}
