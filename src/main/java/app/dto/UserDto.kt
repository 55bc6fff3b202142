/*
 * Mirrors the user profile JSON, which Gson maps onto these properties by each @SerializedName
 * key, nesting level, settings, subscription, classroom, A/B and variable objects.
 */
package app.dto

import classroom.dto.ClassroomInfoDto
import com.google.gson.annotations.SerializedName

/**
 * Several properties are renamed from their JSON keys, such as current_island to currentLevel,
 * state to subscriptionState and coupon_user to promotionCode, so a search for the wire name must
 * use the annotation string. Gson fills data classes reflectively rather than through the
 * constructor, so a non-null type here does not stop a missing key from leaving null in that
 * property. registrationDate and roundOfStreak stay raw strings with no parsing here.
 */
data class UserDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("invitation_code")
    val invitationCode: String,
    @SerializedName("learned_language_code")
    val targetLanguageCode: String,
    @SerializedName("language_code")
    val sourceLanguageCode: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("registration_date")
    val registrationDate: String,
    @SerializedName("profile_image_url")
    val profileImageUri: String,
    @SerializedName("level")
    val level: UserLevelDto,
    @SerializedName("apple_id")
    val appleId: String?,
    @SerializedName("google_plus_id")
    val googleId: String?,
    @SerializedName("facebook_id")
    val facebookId: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("user_settings")
    val userSettings: UserSettingsDto?,
    @SerializedName("registration_status")
    val registrationStatus: String?,
    @SerializedName("opt_in_system")
    val optInSystem: Boolean,
    @SerializedName("opt_in_marketing")
    val optInMarketing: Boolean,
    @SerializedName("opt_in_analytics")
    val optInAnalytics: Boolean,
    @SerializedName("user_level")
    val userLevel: Int?,
    @SerializedName("is_dkt_member")
    val isDktMember: Boolean,
    @SerializedName("is_kozig_member")
    val isPublicAdministrationMember: Boolean,
    @SerializedName("is_classroom_member")
    val isClassroomMember: Boolean,
    @SerializedName("is_neptun_member")
    val isNeptunMember: Boolean,
    @SerializedName("is_organization_member")
    val isOrganizationMember: Boolean,
    @SerializedName("name")
    val fullName: String,
    @SerializedName("state")
    val subscriptionState: SubscriptionStateDto,
    @SerializedName("coupon_user")
    val promotionCode: PromotionCodeResultDto?,
    @SerializedName("classroom_info")
    val classroomInfo: ClassroomInfoDto,
    @SerializedName("current_island")
    val currentLevel: Int,
    @SerializedName("ab_info")
    val abInfo: AbInfoDto,
    @SerializedName("current_island_name_details")
    val currentLevelDetails: LevelNameDetailsDto,
    @SerializedName("user_variables")
    val userVariables: UserVariablesDto?,
    @SerializedName("round_of_streak")
    val roundOfStreak: String?
)
