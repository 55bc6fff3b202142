/*
 * Reads the user row matching one clientId from an open SQLite connection and builds a UserEntity
 * from it, or returns null when no row matches. The query resolves every column's index by name
 * first, then steps once. On a hit each column is read according to its Kotlin type: plain text or
 * long, integer-coded boolean, nullable values guarded by isNull, and encoded text passed through
 * the type converters that the supplied UserDaoImpl exposes. The prepared statement is closed in a
 * finally block whichever path the read takes.
 */
package app.user.dao

import app.user.UserEntity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.AbInfo
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel
import com.belriria.student.model.user.UserVariables
import kotlin.jvm.functions.Function1

/**
 * All state lives in the two constructor values, and every invoke prepares, uses and closes its
 * own statement, so nothing is carried over between calls.
 */
class UserByClientIdQuery(

    private val clientId: Long,
    private val userDao: UserDaoImpl,

    ) : Function1<SQLiteConnection, UserEntity?> {

    /**
     * Runs synchronously on the given connection; any exception from column lookup, reading or
     * conversion reaches the caller after the statement has been closed.
     */
    override operator fun invoke(_connection: SQLiteConnection): UserEntity? {
        // clientId is bound as a parameter rather than concatenated into the SQL text.
        val _sql = "SELECT * FROM user where clientId = ?"
        val _stmt = _connection.prepare(_sql)
        // Everything after prepare sits inside try so the finally below closes the statement even
        // when a lookup or converter throws; the return inside try still runs the finally first.
        try {
            // SQLite binding positions start at 1, so the lone ? in the query is position 1.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, clientId)
            // Indexes are looked up by column name instead of assumed from position, so SELECT *
            // may return columns in any order; if the table lacks any of these names the lookup
            // throws before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfClientId = getColumnIndexOrThrow(_stmt, "clientId")
            val _columnIndexOfInvitationCode = getColumnIndexOrThrow(_stmt, "invitationCode")
            val _columnIndexOfTargetLanguageCode = getColumnIndexOrThrow(_stmt, "targetLanguageCode")
            val _columnIndexOfSourceLanguageCode = getColumnIndexOrThrow(_stmt, "sourceLanguageCode")
            val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
            val _columnIndexOfRegistrationDate = getColumnIndexOrThrow(_stmt, "registrationDate")
            val _columnIndexOfAppleId = getColumnIndexOrThrow(_stmt, "appleId")
            val _columnIndexOfGoogleId = getColumnIndexOrThrow(_stmt, "googleId")
            val _columnIndexOfFacebookId = getColumnIndexOrThrow(_stmt, "facebookId")
            val _columnIndexOfToken = getColumnIndexOrThrow(_stmt, "token")
            val _columnIndexOfIsRegistered = getColumnIndexOrThrow(_stmt, "isRegistered")
            val _columnIndexOfTocAccepted = getColumnIndexOrThrow(_stmt, "tocAccepted")
            val _columnIndexOfPpAccepted = getColumnIndexOrThrow(_stmt, "ppAccepted")
            val _columnIndexOfIsMarketingConsentAccepted =
                getColumnIndexOrThrow(_stmt, "isMarketingConsentAccepted")
            val _columnIndexOfIsAnalyticalConsentAccepted =
                getColumnIndexOrThrow(_stmt, "isAnalyticalConsentAccepted")
            val _columnIndexOfUserLevel = getColumnIndexOrThrow(_stmt, "userLevel")
            val _columnIndexOfIsDktMember = getColumnIndexOrThrow(_stmt, "isDktMember")
            val _columnIndexOfIsPublicAdministrationMember =
                getColumnIndexOrThrow(_stmt, "isPublicAdministrationMember")
            val _columnIndexOfOnboardingLessonId = getColumnIndexOrThrow(_stmt, "onboardingLessonId")
            val _columnIndexOfProfileImageUri = getColumnIndexOrThrow(_stmt, "profileImageUri")
            val _columnIndexOfIsClassroomMember = getColumnIndexOrThrow(_stmt, "isClassroomMember")
            val _columnIndexOfIsNeptunMember = getColumnIndexOrThrow(_stmt, "isNeptunMember")
            val _columnIndexOfIsOrganizationMember = getColumnIndexOrThrow(_stmt, "isOrganizationMember")
            val _columnIndexOfFullName = getColumnIndexOrThrow(_stmt, "fullName")
            val _columnIndexOfIsPro = getColumnIndexOrThrow(_stmt, "isPro")
            val _columnIndexOfIsNeedToShowChangeName = getColumnIndexOrThrow(_stmt, "isNeedToShowChangeName")
            val _columnIndexOfLevel = getColumnIndexOrThrow(_stmt, "level")
            val _columnIndexOfCurrentLevel = getColumnIndexOrThrow(_stmt, "currentLevel")
            val _columnIndexOfCurrentLevelNameDetails = getColumnIndexOrThrow(_stmt, "currentLevelNameDetails")
            val _columnIndexOfSubscriptionState = getColumnIndexOrThrow(_stmt, "subscriptionState")
            val _columnIndexOfPromotionCode = getColumnIndexOrThrow(_stmt, "promotionCode")
            val _columnIndexOfAbInfo = getColumnIndexOrThrow(_stmt, "abInfo")
            val _columnIndexOfUserVariables = getColumnIndexOrThrow(_stmt, "userVariables")
            val _columnIndexOfRoundOfStreak = getColumnIndexOrThrow(_stmt, "roundOfStreak")
            // step is called once, so only the first row is read; if several rows shared a
            // clientId the rest would be ignored.
            val _result: UserEntity?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpClientId: Long
                _tmpClientId = _stmt.getLong(_columnIndexOfClientId)
                // invitationCode, profileImageUri, fullName, level, currentLevelNameDetails and
                // subscriptionState are read as text with no isNull test, while the optional
                // columns test isNull first so SQL NULL becomes Kotlin null.
                val _tmpInvitationCode: String
                _tmpInvitationCode = _stmt.getText(_columnIndexOfInvitationCode)
                // Each nullable column follows the same pattern: isNull decides between null and
                // the typed getter, so a NULL cell never reaches getText or getLong.
                val _tmpTargetLanguageCode: String?
                if (_stmt.isNull(_columnIndexOfTargetLanguageCode)) {
                    _tmpTargetLanguageCode = null
                } else {
                    _tmpTargetLanguageCode = _stmt.getText(_columnIndexOfTargetLanguageCode)
                }
                val _tmpSourceLanguageCode: String?
                if (_stmt.isNull(_columnIndexOfSourceLanguageCode)) {
                    _tmpSourceLanguageCode = null
                } else {
                    _tmpSourceLanguageCode = _stmt.getText(_columnIndexOfSourceLanguageCode)
                }
                val _tmpEmail: String?
                if (_stmt.isNull(_columnIndexOfEmail)) {
                    _tmpEmail = null
                } else {
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                }
                val _tmpRegistrationDate: String?
                if (_stmt.isNull(_columnIndexOfRegistrationDate)) {
                    _tmpRegistrationDate = null
                } else {
                    _tmpRegistrationDate = _stmt.getText(_columnIndexOfRegistrationDate)
                }
                val _tmpAppleId: String?
                if (_stmt.isNull(_columnIndexOfAppleId)) {
                    _tmpAppleId = null
                } else {
                    _tmpAppleId = _stmt.getText(_columnIndexOfAppleId)
                }
                val _tmpGoogleId: String?
                if (_stmt.isNull(_columnIndexOfGoogleId)) {
                    _tmpGoogleId = null
                } else {
                    _tmpGoogleId = _stmt.getText(_columnIndexOfGoogleId)
                }
                val _tmpFacebookId: String?
                if (_stmt.isNull(_columnIndexOfFacebookId)) {
                    _tmpFacebookId = null
                } else {
                    _tmpFacebookId = _stmt.getText(_columnIndexOfFacebookId)
                }
                val _tmpToken: String?
                if (_stmt.isNull(_columnIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                }
                // Booleans are stored as integers and decoded as non-zero; for example a stored 1
                // gives true and a stored 0 gives false.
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
                // userLevel is a nullable integer: NULL gives null, otherwise the stored long is
                // narrowed to Int, so a stored 3 becomes 3.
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
                // onboardingLessonId keeps the full Long width, unlike userLevel and currentLevel,
                // which are narrowed to Int.
                val _tmpOnboardingLessonId: Long?
                if (_stmt.isNull(_columnIndexOfOnboardingLessonId)) {
                    _tmpOnboardingLessonId = null
                } else {
                    _tmpOnboardingLessonId = _stmt.getLong(_columnIndexOfOnboardingLessonId)
                }
                val _tmpProfileImageUri: String
                _tmpProfileImageUri = _stmt.getText(_columnIndexOfProfileImageUri)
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
                _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                val _tmpIsPro: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsPro).toInt()
                _tmpIsPro = _tmp_10 != 0
                val _tmpIsNeedToShowChangeName: Boolean
                val _tmp_11: Int
                _tmp_11 = _stmt.getLong(_columnIndexOfIsNeedToShowChangeName).toInt()
                _tmpIsNeedToShowChangeName = _tmp_11 != 0
                // level is stored as text and turned into a UserLevel by stringToLevel; the raw
                // string stays in _tmpLevel and the converted value in _tmpLevel_1, and only the
                // latter goes into the entity.
                val _tmpLevel: String
                _tmpLevel = _stmt.getText(_columnIndexOfLevel)
                val _tmpLevel_1: UserLevel
                _tmpLevel_1 = userDao.typeConverters().stringToLevel(_tmpLevel)
                val _tmpCurrentLevel: Int
                // currentLevel is read without an isNull test and narrowed to Int; it is the same
                // column that CurrentLevelUpdate and updateCurrentLevel write.
                _tmpCurrentLevel = _stmt.getLong(_columnIndexOfCurrentLevel).toInt()
                val _tmpCurrentLevelNameDetails: String
                _tmpCurrentLevelNameDetails = _stmt.getText(_columnIndexOfCurrentLevelNameDetails)
                val _tmpCurrentLevelNameDetails_1: LevelNameDetails
                // currentLevelNameDetails and subscriptionState are decoded from non-null text
                // into non-null model types, each through its own converter.
                _tmpCurrentLevelNameDetails_1 =
                    userDao.typeConverters().stringToCurrentLevelNameDetails(_tmpCurrentLevelNameDetails)
                val _tmpSubscriptionState: String
                _tmpSubscriptionState = _stmt.getText(_columnIndexOfSubscriptionState)
                val _tmpSubscriptionState_1: SubscriptionState
                _tmpSubscriptionState_1 =
                    userDao.typeConverters().stringToSubscriptionState(_tmpSubscriptionState)
                val _tmpPromotionCode: String?
                if (_stmt.isNull(_columnIndexOfPromotionCode)) {
                    _tmpPromotionCode = null
                } else {
                    _tmpPromotionCode = _stmt.getText(_columnIndexOfPromotionCode)
                }
                // For promotionCode, abInfo and userVariables the possibly null text is passed
                // straight to the converter and the result is typed nullable, so the converter
                // decides what a NULL column becomes.
                val _tmpPromotionCode_1: PromotionCodeResult?
                _tmpPromotionCode_1 = userDao.typeConverters().stringToPromotionCode(_tmpPromotionCode)
                val _tmpAbInfo: String?
                if (_stmt.isNull(_columnIndexOfAbInfo)) {
                    _tmpAbInfo = null
                } else {
                    _tmpAbInfo = _stmt.getText(_columnIndexOfAbInfo)
                }
                val _tmpAbInfo_1: AbInfo?
                _tmpAbInfo_1 = userDao.typeConverters().stringToAbInfo(_tmpAbInfo)
                val _tmpUserVariables: String?
                if (_stmt.isNull(_columnIndexOfUserVariables)) {
                    _tmpUserVariables = null
                } else {
                    _tmpUserVariables = _stmt.getText(_columnIndexOfUserVariables)
                }
                val _tmpUserVariables_1: UserVariables?
                _tmpUserVariables_1 = userDao.typeConverters().stringToUserVariables(_tmpUserVariables)
                // roundOfStreak reaches the entity as raw nullable text, with no converter
                // applied.
                val _tmpRoundOfStreak: String?
                if (_stmt.isNull(_columnIndexOfRoundOfStreak)) {
                    _tmpRoundOfStreak = null
                } else {
                    _tmpRoundOfStreak = _stmt.getText(_columnIndexOfRoundOfStreak)
                }
                // Arguments are positional and must follow UserEntity's constructor order; many
                // neighbours are Booleans or Strings, so swapping two would still compile and
                // silently put values in the wrong fields.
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
                // No matching row gives null instead of an exception.
                _result = null
            }
            return _result
        } finally {
            // Closing here releases the prepared statement on the success, empty and exception
            // paths alike.
            _stmt.close()
        }
    }
}
