/*
 * Holds one user's account, consent, membership, level, subscription and experiment data as a
 * single immutable value, plus a derived list of linked social logins. That list is rebuilt from
 * googleId, facebookId and appleId on every access, so it always matches the current fields.
 */
package app.user

import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.AbInfo
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel
import com.belriria.student.model.user.UserVariables

/**
 * As a data class, equals, hashCode and copy cover only the constructor properties, so
 * linkedProviders is left out of them. The list always has three slots, in the order google,
 * facebook, apple, so its size never reflects how many are linked. For example, a user with only
 * facebookId set gets [null, "facebook", null].
 */
data class UserEntity(
    val id: Long,
    val clientId: Long,
    val invitationCode: String,
    val targetLanguageCode: String?,
    val sourceLanguageCode: String?,
    val email: String?,
    val registrationDate: String?,
    val appleId: String?,
    val googleId: String?,
    val facebookId: String?,
    val token: String?,
    val isRegistered: Boolean,
    val isTacAccepted: Boolean,
    val isPpAccepted: Boolean,
    val isMarketingConsentAccepted: Boolean,
    val isAnalyticalConsentAccepted: Boolean,
    val userLevel: Int?,
    val isDktMember: Boolean,
    val isPublicAdministrationMember: Boolean,
    val onboardingLessonId: Long?,
    val profileImageUri: String,
    val isClassroomMember: Boolean,
    val isNeptunMember: Boolean,
    val isOrganizationMember: Boolean,
    val fullName: String,
    val isPro: Boolean,
    val isNeedToShowChangeName: Boolean,
    val level: UserLevel,
    val currentLevel: Int,
    val currentLevelNameDetails: LevelNameDetails,
    val subscriptionState: SubscriptionState,
    val promotionCode: PromotionCodeResult?,
    val abInfo: AbInfo?,
    val userVariables: UserVariables?,
    val roundOfStreak: String?
){
    // One entry per social login provider, null where that provider is not linked
    val linkedProviders: ArrayList<String?>
    get() = arrayListOf(
            if(googleId != null) "google" else null,
            if(facebookId != null) "facebook" else null,
            if(appleId != null) "apple" else null
    )
}
