/*
 * Converts user data between three forms: the stored entity, the domain User and the server
 * response DTO. toUser and toDto copy fields one to one, with the entity holding languages as
 * codes and the User holding catalog language objects. toDtoFromResponse turns a response into an
 * entity, converting nested DTOs into model objects and deriving several flags from response
 * values. A response reaches the domain model through toDtoFromResponse followed by toUser, and a
 * User goes back to an entity through toDto.
 */
package app.user.repository

import app.dto.MemberType
import app.dto.UserDto
import app.user.UserEntity
import com.belriria.student.model.user.AbInfo
import com.belriria.student.model.user.ChargedAlert
import com.belriria.student.model.user.LanguageCatalog
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.Payment
import com.belriria.student.model.user.Promotion
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.User
import com.belriria.student.model.user.UserLevel
import com.belriria.student.model.user.UserVariables
import com.belriria.student.model.user.ab_test.OnboardingTrialSalesScreenAbTest
import shop.billing.toProduct
import shop.billing.toPromotionCodeResult

/**
 * Copies each entity field to the User field of the same name, except that isNeedToShowChangeName
 * becomes isNeedToShowChangeNameScreen. Both languages are looked up from the stored codes in
 * LanguageCatalog, and the target language lookup also receives the public administration, DKT and
 * Neptun membership flags, so its result comes from those flags together with the code.
 */
fun UserEntity.toUser(): User {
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
        profileImageUri = profileImageUri,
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
        isNeedToShowChangeNameScreen = isNeedToShowChangeName,
        currentLevel = currentLevel,
        onboardingLessonId = onboardingLessonId,
        currentLevelNameDetails = currentLevelNameDetails,
        subscriptionState = subscriptionState,
        promotionCode = promotionCode,
        sourceLanguage = LanguageCatalog.findSourceLanguage(sourceLanguageCode),
        targetLanguage = LanguageCatalog.resolveTargetLanguage(
            targetLanguageCode,
            isPublicAdministrationMember,
            isDktMember,
            isNeptunMember
        ),
        abInfo = abInfo,
        userVariables = userVariables,
        roundOfStreak = roundOfStreak
    )
}

/**
 * Reverse of toUser: the entity keeps only each language's code, and a null language is stored as
 * a null code. A code therefore survives an entity to User to entity round trip only when the
 * catalog lookup in toUser yields a language carrying that same code.
 */
fun User.toDto(): UserEntity {
    return UserEntity(
        id = id,
        clientId = clientId,
        invitationCode = invitationCode,
        targetLanguageCode = targetLanguage?.code,
        sourceLanguageCode = sourceLanguage?.code,
        email = email,
        registrationDate = registrationDate,
        appleId = appleId,
        googleId = googleId,
        facebookId = facebookId,
        token = token,
        isRegistered = isRegistered,
        isPpAccepted = isPpAccepted,
        isTacAccepted = isTacAccepted,
        isAnalyticalConsentAccepted = isAnalyticalConsentAccepted,
        isMarketingConsentAccepted = isMarketingConsentAccepted,
        userLevel = userLevel,
        isDktMember = isDktMember,
        isPublicAdministrationMember = isPublicAdministrationMember,
        isNeptunMember = isNeptunMember,
        onboardingLessonId = onboardingLessonId,
        profileImageUri = profileImageUri,
        isClassroomMember = isClassroomMember,
        isOrganizationMember = isOrganizationMember,
        isNeedToShowChangeName = isNeedToShowChangeNameScreen,
        isPro = isPro,
        fullName = fullName,
        level = level,
        currentLevel = currentLevel,
        currentLevelNameDetails = currentLevelNameDetails,
        subscriptionState = subscriptionState,
        promotionCode = promotionCode,
        abInfo = abInfo,
        userVariables = userVariables,
        roundOfStreak = roundOfStreak
    )
}

/**
 * clientId is fixed at 100 for every response, and isRegistered is true only when
 * registrationStatus equals "registered" exactly, so any other status, including a different
 * letter case, gives false. isPro is read from the payment block and the same value is also
 * written into the nested Payment, so both copies agree.
 */
fun UserDto.toDtoFromResponse(): UserEntity {
    // onboardingLessonId is null whenever the response carries no onboarding lesson info, and the
    // name-change flag comes from the classroom info rather than from a top-level response field.
    return UserEntity(
        id = id,
        clientId = 100,
        invitationCode = invitationCode,
        targetLanguageCode = targetLanguageCode,
        sourceLanguageCode = sourceLanguageCode,
        email = email,
        registrationDate = registrationDate,
        appleId = appleId,
        googleId = googleId,
        facebookId = facebookId,
        token = token,
        // Both acceptances are taken from the system opt-in flag
        isPpAccepted = optInSystem,
        isTacAccepted = optInSystem,
        isAnalyticalConsentAccepted = optInAnalytics,
        isMarketingConsentAccepted = optInMarketing,
        isRegistered = registrationStatus == "registered",
        userLevel = userLevel,
        isDktMember = isDktMember,
        isPublicAdministrationMember = isPublicAdministrationMember,
        isClassroomMember = isClassroomMember,
        isNeptunMember = isNeptunMember,
        onboardingLessonId = abInfo.onboardingLessonInfoDto?.lessonId,
        isPro = subscriptionState.payment.isPro,
        currentLevelNameDetails = LevelNameDetails(
            level = currentLevelDetails.level,
            displayName = currentLevelDetails.displayName,
            displayLevel = currentLevelDetails.displayLevel,
            cefrCode = currentLevelDetails.cefrCode,
            icon = currentLevelDetails.icon
        ),
        level = level.let {
            // Arguments are passed by position, so this order must keep matching UserLevel's
            // constructor parameters: points, level, old level, next level points, current level
            // points, level-up percent.
            UserLevel(it.points, it.level, it.oldLevel, it.nextLevelPoints, it.currentLevelPoints, it.levelUpPercent)
        },
        currentLevel = currentLevel,
        isNeedToShowChangeName = classroomInfo.isNeedToShowChangeName,
        profileImageUri = profileImageUri,
        isOrganizationMember = isOrganizationMember,
        fullName = fullName,
        subscriptionState = SubscriptionState(
            payment = Payment(
                isPro = subscriptionState.payment.isPro,
                activationType = subscriptionState.payment.activationType,
                endDate = subscriptionState.payment.endDate,
                subscriptionStatus = subscriptionState.payment.subscriptionStatus,
                subscriptionProvider = subscriptionState.payment.subscriptionProvider,
                product = subscriptionState.payment.product?.toProduct(),
                proStatusText = subscriptionState.payment.proStatusText,
                chargedAlertInfo = subscriptionState.payment.chargedAlertInfo?.let {
                    // Built only when the response has charged-alert info, otherwise null; its
                    // four values are also positional, in the order product name, analytic key,
                    // currency code, price.
                    ChargedAlert(it.productName, it.analyticKey, it.currencyCode, it.price)
                },
            ), promotion = Promotion(
                bestDealProduct = subscriptionState.promotion.bestDealProduct?.toProduct(),
                isUsedTrialBefore = subscriptionState.promotion.usedTrialBefore,
            )
        ),
        abInfo = AbInfo(
            onboardingTrialSalesScreenAbTest = abInfo.onboardingTrialSalesScreenAbTestDto?.let {
                // AbInfo itself is always created, but its trial sales screen test is null when
                // the response lacks that test, and the test's product is null when it has no
                // product info.
                OnboardingTrialSalesScreenAbTest(
                    product = it.productInfo?.toProduct()
                )
            }
        ),
        promotionCode = promotionCode?.toPromotionCodeResult(),
        userVariables = userVariables?.let {
            // userVariables stays null when the response has none. userType is the MemberType
            // entry whose type equals the response value; if no entry matches, for example an
            // unrecognised type string, userType is null rather than an error.
            UserVariables(
                userType =
                    MemberType.entries.find { entry -> entry.type == it.userType }
            )
        },
        roundOfStreak = roundOfStreak,
    )
}
