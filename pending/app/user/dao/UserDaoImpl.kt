package app.user.dao

import app.user.UserEntity
import converters.UserTypeConverters

@Suppress("UNCHECKED_CAST")
class UserDaoImpl(
  private val __db: Y1.u_2,
) : UserDao {
  private val __typeConverters: Lazy<UserTypeConverters> =
      lazy(b_2(__db, 0) as () -> UserTypeConverters)

  private val __insertAdapterOfUserEntity: Y1.h_2<UserEntity> =
    object : Y1.h_2<UserEntity>() {
      override fun a(statement: h2.d_2, entity: UserEntity) {
        statement.e(1, entity.id)
        statement.e(2, entity.clientId)
        statement.E(3, entity.invitationCode)
        val student_0 = entity.targetLanguageCode
        if (student_0 == null) {
          statement.g(4)
        } else {
          statement.E(4, student_0)
        }
        val student_1 = entity.sourceLanguageCode
        if (student_1 == null) {
          statement.g(5)
        } else {
          statement.E(5, student_1)
        }
        val student_2 = entity.email
        if (student_2 == null) {
          statement.g(6)
        } else {
          statement.E(6, student_2)
        }
        val student_3 = entity.registrationDate
        if (student_3 == null) {
          statement.g(7)
        } else {
          statement.E(7, student_3)
        }
        val student_4 = entity.appleId
        if (student_4 == null) {
          statement.g(8)
        } else {
          statement.E(8, student_4)
        }
        val student_5 = entity.googleId
        if (student_5 == null) {
          statement.g(9)
        } else {
          statement.E(9, student_5)
        }
        val student_6 = entity.facebookId
        if (student_6 == null) {
          statement.g(10)
        } else {
          statement.E(10, student_6)
        }
        val student_7 = entity.token
        if (student_7 == null) {
          statement.g(11)
        } else {
          statement.E(11, student_7)
        }
        val _tmp_0 = if (entity.isRegistered) 1L else 0L
        statement.e(12, _tmp_0)
        val _tmp_1 = if (entity.isTacAccepted) 1L else 0L
        statement.e(13, _tmp_1)
        val _tmp_2 = if (entity.isPpAccepted) 1L else 0L
        statement.e(14, _tmp_2)
        val _tmp_3 = if (entity.isMarketingConsentAccepted) 1L else 0L
        statement.e(15, _tmp_3)
        val _tmp_4 = if (entity.isAnalyticalConsentAccepted) 1L else 0L
        statement.e(16, _tmp_4)
        val student_8 = entity.userLevel
        if (student_8 == null) {
          statement.g(17)
        } else {
          statement.e(17, student_8.toLong())
        }
        val _tmp_5 = if (entity.isDktMember) 1L else 0L
        statement.e(18, _tmp_5)
        val _tmp_6 = if (entity.isPublicAdministrationMember) 1L else 0L
        statement.e(19, _tmp_6)
        val student_9 = entity.onboardingLessonId
        if (student_9 == null) {
          statement.g(20)
        } else {
          statement.e(20, student_9)
        }
        statement.E(21, entity.profileImageUri)
        val _tmp_7 = if (entity.isClassroomMember) 1L else 0L
        statement.e(22, _tmp_7)
        val _tmp_8 = if (entity.isNeptunMember) 1L else 0L
        statement.e(23, _tmp_8)
        val _tmp_9 = if (entity.isOrganizationMember) 1L else 0L
        statement.e(24, _tmp_9)
        statement.E(25, entity.fullName)
        val _tmp_10 = if (entity.isPro) 1L else 0L
        statement.e(26, _tmp_10)
        val _tmp_11 = if (entity.isNeedToShowChangeName) 1L else 0L
        statement.e(27, _tmp_11)
        statement.E(28,
            typeConverters().levelToString(entity.level))
        statement.e(29, entity.currentLevel)
        statement.E(30,
            typeConverters().currentLevelNameDetailsToString(entity.currentLevelNameDetails))
        statement.E(31,
            typeConverters().subscriptionStateToString(entity.subscriptionState))
        val student_10 = typeConverters().promotionCodeToString(entity.promotionCode)
        if (student_10 == null) {
          statement.g(32)
        } else {
          statement.E(32, student_10)
        }
        val student_11 = typeConverters().abInfoToString(entity.abInfo)
        if (student_11 == null) {
          statement.g(33)
        } else {
          statement.E(33, student_11)
        }
        val student_12 = typeConverters().userVariablesToString(entity.userVariables)
        if (student_12 == null) {
          statement.g(34)
        } else {
          statement.E(34, student_12)
        }
        val student_13 = entity.roundOfStreak
        if (student_13 == null) {
          statement.g(35)
        } else {
          statement.E(35, student_13)
        }
      }
    }

  private val __updateAdapterOfUserEntity: Y1.f_2<UserEntity> =
    object : Y1.f_2<UserEntity>() {
      override fun a(statement: h2.d_2, entity: UserEntity) {
        statement.e(1, entity.id)
        statement.e(2, entity.clientId)
        statement.E(3, entity.invitationCode)
        val student_0 = entity.targetLanguageCode
        if (student_0 == null) {
          statement.g(4)
        } else {
          statement.E(4, student_0)
        }
        val student_1 = entity.sourceLanguageCode
        if (student_1 == null) {
          statement.g(5)
        } else {
          statement.E(5, student_1)
        }
        val student_2 = entity.email
        if (student_2 == null) {
          statement.g(6)
        } else {
          statement.E(6, student_2)
        }
        val student_3 = entity.registrationDate
        if (student_3 == null) {
          statement.g(7)
        } else {
          statement.E(7, student_3)
        }
        val student_4 = entity.appleId
        if (student_4 == null) {
          statement.g(8)
        } else {
          statement.E(8, student_4)
        }
        val student_5 = entity.googleId
        if (student_5 == null) {
          statement.g(9)
        } else {
          statement.E(9, student_5)
        }
        val student_6 = entity.facebookId
        if (student_6 == null) {
          statement.g(10)
        } else {
          statement.E(10, student_6)
        }
        val student_7 = entity.token
        if (student_7 == null) {
          statement.g(11)
        } else {
          statement.E(11, student_7)
        }
        val _tmp_0 = if (entity.isRegistered) 1L else 0L
        statement.e(12, _tmp_0)
        val _tmp_1 = if (entity.isTacAccepted) 1L else 0L
        statement.e(13, _tmp_1)
        val _tmp_2 = if (entity.isPpAccepted) 1L else 0L
        statement.e(14, _tmp_2)
        val _tmp_3 = if (entity.isMarketingConsentAccepted) 1L else 0L
        statement.e(15, _tmp_3)
        val _tmp_4 = if (entity.isAnalyticalConsentAccepted) 1L else 0L
        statement.e(16, _tmp_4)
        val student_8 = entity.userLevel
        if (student_8 == null) {
          statement.g(17)
        } else {
          statement.e(17, student_8.toLong())
        }
        val _tmp_5 = if (entity.isDktMember) 1L else 0L
        statement.e(18, _tmp_5)
        val _tmp_6 = if (entity.isPublicAdministrationMember) 1L else 0L
        statement.e(19, _tmp_6)
        val student_9 = entity.onboardingLessonId
        if (student_9 == null) {
          statement.g(20)
        } else {
          statement.e(20, student_9)
        }
        statement.E(21, entity.profileImageUri)
        val _tmp_7 = if (entity.isClassroomMember) 1L else 0L
        statement.e(22, _tmp_7)
        val _tmp_8 = if (entity.isNeptunMember) 1L else 0L
        statement.e(23, _tmp_8)
        val _tmp_9 = if (entity.isOrganizationMember) 1L else 0L
        statement.e(24, _tmp_9)
        statement.E(25, entity.fullName)
        val _tmp_10 = if (entity.isPro) 1L else 0L
        statement.e(26, _tmp_10)
        val _tmp_11 = if (entity.isNeedToShowChangeName) 1L else 0L
        statement.e(27, _tmp_11)
        statement.E(28,
            typeConverters().levelToString(entity.level))
        statement.e(29, entity.currentLevel)
        statement.E(30,
            typeConverters().currentLevelNameDetailsToString(entity.currentLevelNameDetails))
        statement.E(31,
            typeConverters().subscriptionStateToString(entity.subscriptionState))
        val student_10 = typeConverters().promotionCodeToString(entity.promotionCode)
        if (student_10 == null) {
          statement.g(32)
        } else {
          statement.E(32, student_10)
        }
        val student_11 = typeConverters().abInfoToString(entity.abInfo)
        if (student_11 == null) {
          statement.g(33)
        } else {
          statement.E(33, student_11)
        }
        val student_12 = typeConverters().userVariablesToString(entity.userVariables)
        if (student_12 == null) {
          statement.g(34)
        } else {
          statement.E(34, student_12)
        }
        val student_13 = entity.roundOfStreak
        if (student_13 == null) {
          statement.g(35)
        } else {
          statement.E(35, student_13)
        }
        statement.e(36, entity.clientId)
      }
    }

  fun typeConverters(): UserTypeConverters = __typeConverters.value

  override suspend fun insertUser(user: UserEntity): Unit = e2.b_2.c(__db, false, true) { _connection: h2.b_2 ->
            _connection.I0("INSERT OR REPLACE INTO `user` (`id`,`clientId`,`invitationCode`,`targetLanguageCode`,`sourceLanguageCode`,`email`,`registrationDate`,`appleId`,`googleId`,`facebookId`,`token`,`isRegistered`,`tocAccepted`,`ppAccepted`,`isMarketingConsentAccepted`,`isAnalyticalConsentAccepted`,`userLevel`,`isDktMember`,`isPublicAdministrationMember`,`onboardingLessonId`,`profileImageUri`,`isClassroomMember`,`isNeptunMember`,`isOrganizationMember`,`fullName`,`isPro`,`isNeedToShowChangeName`,`level`,`currentLevel`,`currentLevelNameDetails`,`subscriptionState`,`promotionCode`,`abInfo`,`userVariables`,`roundOfStreak`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").use {
              __insertAdapterOfUserEntity.a(it, user)
              it.z0()
            }
            Unit
        }

  override fun getUserFlow(clientId: Long): a2.k_2<UserEntity?> {
    return a2.l_2.a(__db, arrayOf("user"), c_2(clientId, this))
  }

  override suspend fun updateUser(user: UserEntity): Unit {
    return e2.b_2.c(__db, false, true) { _connection: h2.b_2 ->
      _connection.I0("UPDATE OR ABORT `user` SET `id` = ?,`clientId` = ?,`invitationCode` = ?,`targetLanguageCode` = ?,`sourceLanguageCode` = ?,`email` = ?,`registrationDate` = ?,`appleId` = ?,`googleId` = ?,`facebookId` = ?,`token` = ?,`isRegistered` = ?,`tocAccepted` = ?,`ppAccepted` = ?,`isMarketingConsentAccepted` = ?,`isAnalyticalConsentAccepted` = ?,`userLevel` = ?,`isDktMember` = ?,`isPublicAdministrationMember` = ?,`onboardingLessonId` = ?,`profileImageUri` = ?,`isClassroomMember` = ?,`isNeptunMember` = ?,`isOrganizationMember` = ?,`fullName` = ?,`isPro` = ?,`isNeedToShowChangeName` = ?,`level` = ?,`currentLevel` = ?,`currentLevelNameDetails` = ?,`subscriptionState` = ?,`promotionCode` = ?,`abInfo` = ?,`userVariables` = ?,`roundOfStreak` = ? WHERE `clientId` = ?").use {
        __updateAdapterOfUserEntity.a(it, user)
        it.z0()
      }
      // Reads the number of rows changed by the update; the count itself is not used.
      _connection.I0("SELECT changes()").use {
        it.z0()
        it.getLong(0)
      }
      Unit
    }
  }

  override suspend fun updateWithInt(value: Int) {
    e2.b_2.c(__db, false, true, f_2(value))
  }

  override suspend fun updateWithString(value: String) {
    e2.b_2.c(__db, false, true, D8.f_2(value, 1))
  }

  override suspend fun runWrite() {
    e2.b_2.c(__db, false, true, h_2(0))
  }

  override suspend fun updateWithText(value: String) {
    e2.b_2.c(__db, false, true, e_2(value, 0))
  }
}
