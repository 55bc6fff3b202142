package app.user.dao

import app.user.UserEntity
import e2.j_2
import h2.b_2
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.AbInfo
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel
import com.belriria.student.model.user.UserVariables
import kotlin.jvm.functions.Function1

class UserByClientIdQuery(

    private val clientId: Long,
    private val userDao: UserDaoImpl,

    ) : Function1<b_2, UserEntity?> {

    override operator fun invoke(_connection: b_2): UserEntity? {
        val _sql = "SELECT * FROM user where clientId = ?"
        val _stmt = _connection.I0(_sql)
        try {
            var _argIndex = 1
            _stmt.e(_argIndex, clientId)
            val _columnIndexOfId = j_2.c(_stmt, "id")
            val _columnIndexOfClientId = j_2.c(_stmt, "clientId")
            val _columnIndexOfInvitationCode = j_2.c(_stmt, "invitationCode")
            val _columnIndexOfTargetLanguageCode = j_2.c(_stmt, "targetLanguageCode")
            val _columnIndexOfSourceLanguageCode = j_2.c(_stmt, "sourceLanguageCode")
            val _columnIndexOfEmail = j_2.c(_stmt, "email")
            val _columnIndexOfRegistrationDate = j_2.c(_stmt, "registrationDate")
            val _columnIndexOfAppleId = j_2.c(_stmt, "appleId")
            val _columnIndexOfGoogleId = j_2.c(_stmt, "googleId")
            val _columnIndexOfFacebookId = j_2.c(_stmt, "facebookId")
            val _columnIndexOfToken = j_2.c(_stmt, "token")
            val _columnIndexOfIsRegistered = j_2.c(_stmt, "isRegistered")
            val _columnIndexOfTocAccepted = j_2.c(_stmt, "tocAccepted")
            val _columnIndexOfPpAccepted = j_2.c(_stmt, "ppAccepted")
            val _columnIndexOfIsMarketingConsentAccepted =
                j_2.c(_stmt, "isMarketingConsentAccepted")
            val _columnIndexOfIsAnalyticalConsentAccepted =
                j_2.c(_stmt, "isAnalyticalConsentAccepted")
            val _columnIndexOfUserLevel = j_2.c(_stmt, "userLevel")
            val _columnIndexOfIsDktMember = j_2.c(_stmt, "isDktMember")
            val _columnIndexOfIsPublicAdministrationMember =
                j_2.c(_stmt, "isPublicAdministrationMember")
            val _columnIndexOfOnboardingLessonId = j_2.c(_stmt, "onboardingLessonId")
            val _columnIndexOfProfileImageUri = j_2.c(_stmt, "profileImageUri")
            val _columnIndexOfIsClassroomMember = j_2.c(_stmt, "isClassroomMember")
            val _columnIndexOfIsNeptunMember = j_2.c(_stmt, "isNeptunMember")
            val _columnIndexOfIsOrganizationMember = j_2.c(_stmt, "isOrganizationMember")
            val _columnIndexOfFullName = j_2.c(_stmt, "fullName")
            val _columnIndexOfIsPro = j_2.c(_stmt, "isPro")
            val _columnIndexOfIsNeedToShowChangeName = j_2.c(_stmt, "isNeedToShowChangeName")
            val _columnIndexOfLevel = j_2.c(_stmt, "level")
            val _columnIndexOfCurrentLevel = j_2.c(_stmt, "currentLevel")
            val _columnIndexOfCurrentLevelNameDetails = j_2.c(_stmt, "currentLevelNameDetails")
            val _columnIndexOfSubscriptionState = j_2.c(_stmt, "subscriptionState")
            val _columnIndexOfPromotionCode = j_2.c(_stmt, "promotionCode")
            val _columnIndexOfAbInfo = j_2.c(_stmt, "abInfo")
            val _columnIndexOfUserVariables = j_2.c(_stmt, "userVariables")
            val _columnIndexOfRoundOfStreak = j_2.c(_stmt, "roundOfStreak")
            val _result: UserEntity?
            if (_stmt.z0()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpClientId: Long
                _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                val _tmpInvitationCode: String
                _tmpInvitationCode = _stmt.Y(_columnIndexOfInvitationCode)
                val _tmpTargetLanguageCode: String?
                if (_stmt.isNull(_columnIndexOfTargetLanguageCode)) {
                    _tmpTargetLanguageCode = null
                } else {
                    _tmpTargetLanguageCode = _stmt.Y(_columnIndexOfTargetLanguageCode)
                }
                val _tmpSourceLanguageCode: String?
                if (_stmt.isNull(_columnIndexOfSourceLanguageCode)) {
                    _tmpSourceLanguageCode = null
                } else {
                    _tmpSourceLanguageCode = _stmt.Y(_columnIndexOfSourceLanguageCode)
                }
                val _tmpEmail: String?
                if (_stmt.isNull(_columnIndexOfEmail)) {
                    _tmpEmail = null
                } else {
                    _tmpEmail = _stmt.Y(_columnIndexOfEmail)
                }
                val _tmpRegistrationDate: String?
                if (_stmt.isNull(_columnIndexOfRegistrationDate)) {
                    _tmpRegistrationDate = null
                } else {
                    _tmpRegistrationDate = _stmt.Y(_columnIndexOfRegistrationDate)
                }
                val _tmpAppleId: String?
                if (_stmt.isNull(_columnIndexOfAppleId)) {
                    _tmpAppleId = null
                } else {
                    _tmpAppleId = _stmt.Y(_columnIndexOfAppleId)
                }
                val _tmpGoogleId: String?
                if (_stmt.isNull(_columnIndexOfGoogleId)) {
                    _tmpGoogleId = null
                } else {
                    _tmpGoogleId = _stmt.Y(_columnIndexOfGoogleId)
                }
                val _tmpFacebookId: String?
                if (_stmt.isNull(_columnIndexOfFacebookId)) {
                    _tmpFacebookId = null
                } else {
                    _tmpFacebookId = _stmt.Y(_columnIndexOfFacebookId)
                }
                val _tmpToken: String?
                if (_stmt.isNull(_columnIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = _stmt.Y(_columnIndexOfToken)
                }
                val _tmpIsRegistered: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsRegistered).toInt()
                _tmpIsRegistered = _tmp != 0
                val _tmpTocAccepted: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfTocAccepted).toInt()
                _tmpTocAccepted = _tmp_1 != 0
                val _tmpPpAccepted: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfPpAccepted).toInt()
                _tmpPpAccepted = _tmp_2 != 0
                val _tmpIsMarketingConsentAccepted: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsMarketingConsentAccepted).toInt()
                _tmpIsMarketingConsentAccepted = _tmp_3 != 0
                val _tmpIsAnalyticalConsentAccepted: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfIsAnalyticalConsentAccepted).toInt()
                _tmpIsAnalyticalConsentAccepted = _tmp_4 != 0
                val _tmpUserLevel: Int?
                if (_stmt.isNull(_columnIndexOfUserLevel)) {
                    _tmpUserLevel = null
                } else {
                    _tmpUserLevel = _stmt.getLong(_columnIndexOfUserLevel).toInt()
                }
                val _tmpIsDktMember: Boolean
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfIsDktMember).toInt()
                _tmpIsDktMember = _tmp_5 != 0
                val _tmpIsPublicAdministrationMember: Boolean
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfIsPublicAdministrationMember).toInt()
                _tmpIsPublicAdministrationMember = _tmp_6 != 0
                val _tmpOnboardingLessonId: Long?
                if (_stmt.isNull(_columnIndexOfOnboardingLessonId)) {
                    _tmpOnboardingLessonId = null
                } else {
                    _tmpOnboardingLessonId = _stmt.getLong(_columnIndexOfOnboardingLessonId)
                }
                val _tmpProfileImageUri: String
                _tmpProfileImageUri = _stmt.Y(_columnIndexOfProfileImageUri)
                val _tmpIsClassroomMember: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsClassroomMember).toInt()
                _tmpIsClassroomMember = _tmp_7 != 0
                val _tmpIsNeptunMember: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsNeptunMember).toInt()
                _tmpIsNeptunMember = _tmp_8 != 0
                val _tmpIsOrganizationMember: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsOrganizationMember).toInt()
                _tmpIsOrganizationMember = _tmp_9 != 0
                val _tmpFullName: String
                _tmpFullName = _stmt.Y(_columnIndexOfFullName)
                val _tmpIsPro: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsPro).toInt()
                _tmpIsPro = _tmp_10 != 0
                val _tmpIsNeedToShowChangeName: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfIsNeedToShowChangeName).toInt()
                _tmpIsNeedToShowChangeName = _tmp_11 != 0
                val _tmpLevel: String
                _tmpLevel = _stmt.Y(_columnIndexOfLevel)
                val _tmpLevel_1: UserLevel
                _tmpLevel_1 = userDao.typeConverters.toUserLevel(_tmpLevel)
                val _tmpCurrentLevel: Int
                _tmpCurrentLevel = _stmt.getLong(_columnIndexOfCurrentLevel).toInt()
                val _tmpCurrentLevelNameDetails: String
                _tmpCurrentLevelNameDetails = _stmt.Y(_columnIndexOfCurrentLevelNameDetails)
                val _tmpCurrentLevelNameDetails_1: LevelNameDetails
                _tmpCurrentLevelNameDetails_1 =
                    userDao.typeConverters.toLevelNameDetails(_tmpCurrentLevelNameDetails)
                val _tmpSubscriptionState: String
                _tmpSubscriptionState = _stmt.Y(_columnIndexOfSubscriptionState)
                val _tmpSubscriptionState_1: SubscriptionState
                _tmpSubscriptionState_1 =
                    userDao.typeConverters.toSubscriptionState(_tmpSubscriptionState)
                val _tmpPromotionCode: String?
                if (_stmt.isNull(_columnIndexOfPromotionCode)) {
                    _tmpPromotionCode = null
                } else {
                    _tmpPromotionCode = _stmt.Y(_columnIndexOfPromotionCode)
                }
                val _tmpPromotionCode_1: PromotionCodeResult
                _tmpPromotionCode_1 = userDao.typeConverters.toPromotionCodeResult(_tmpPromotionCode)
                val _tmpAbInfo: String?
                if (_stmt.isNull(_columnIndexOfAbInfo)) {
                    _tmpAbInfo = null
                } else {
                    _tmpAbInfo = _stmt.Y(_columnIndexOfAbInfo)
                }
                val _tmpAbInfo_1: AbInfo?
                _tmpAbInfo_1 = userDao.typeConverters.toAbInfo(_tmpAbInfo)
                val _tmpUserVariables: String?
                if (_stmt.isNull(_columnIndexOfUserVariables)) {
                    _tmpUserVariables = null
                } else {
                    _tmpUserVariables = _stmt.Y(_columnIndexOfUserVariables)
                }
                val _tmpUserVariables_1: UserVariables
                _tmpUserVariables_1 = userDao.typeConverters.toUserVariables(_tmpUserVariables)
                val _tmpRoundOfStreak: String?
                if (_stmt.isNull(_columnIndexOfRoundOfStreak)) {
                    _tmpRoundOfStreak = null
                } else {
                    _tmpRoundOfStreak = _stmt.Y(_columnIndexOfRoundOfStreak)
                }
                _result = UserEntity(
                    _tmpId,
                    _tmpClientId,
                    _tmpInvitationCode,
                    _tmpTargetLanguageCode,
                    _tmpSourceLanguageCode,
                    _tmpEmail,
                    _tmpRegistrationDate,
                    _tmpAppleId,
                    _tmpGoogleId,
                    _tmpFacebookId,
                    _tmpToken,
                    _tmpIsRegistered,
                    _tmpTocAccepted,
                    _tmpPpAccepted,
                    _tmpIsMarketingConsentAccepted,
                    _tmpIsAnalyticalConsentAccepted,
                    _tmpUserLevel,
                    _tmpIsDktMember,
                    _tmpIsPublicAdministrationMember,
                    _tmpOnboardingLessonId,
                    _tmpProfileImageUri,
                    _tmpIsClassroomMember,
                    _tmpIsNeptunMember,
                    _tmpIsOrganizationMember,
                    _tmpFullName,
                    _tmpIsPro,
                    _tmpIsNeedToShowChangeName,
                    _tmpLevel_1,
                    _tmpCurrentLevel,
                    _tmpCurrentLevelNameDetails_1,
                    _tmpSubscriptionState_1,
                    _tmpPromotionCode_1,
                    _tmpAbInfo_1,
                    _tmpUserVariables_1,
                    _tmpRoundOfStreak,
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
