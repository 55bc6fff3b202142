package app.user.dao

import app.user.UserEntity
import converters.UserTypeConverters

@Suppress("UNCHECKED_CAST")
class UserDaoImpl(
  private val __db: androidx.room.RoomDatabase,
) : UserDao {
  private val __typeConverters: Lazy<UserTypeConverters> =
      lazy(b_2(__db, 0) as () -> UserTypeConverters)

  private val __insertAdapterOfUserEntity: androidx.room.EntityInsertAdapter<UserEntity> =
    object : androidx.room.EntityInsertAdapter<UserEntity>() {
      override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: UserEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.clientId)
        statement.bindText(3, entity.invitationCode)
        val student_0 = entity.targetLanguageCode
        if (student_0 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, student_0)
        }
        val student_1 = entity.sourceLanguageCode
        if (student_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, student_1)
        }
        val student_2 = entity.email
        if (student_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, student_2)
        }
        val student_3 = entity.registrationDate
        if (student_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, student_3)
        }
        val student_4 = entity.appleId
        if (student_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, student_4)
        }
        val student_5 = entity.googleId
        if (student_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, student_5)
        }
        val student_6 = entity.facebookId
        if (student_6 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, student_6)
        }
        val student_7 = entity.token
        if (student_7 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, student_7)
        }
        val _tmp_0 = if (entity.isRegistered) 1L else 0L
        statement.bindLong(12, _tmp_0)
        val _tmp_1 = if (entity.isTacAccepted) 1L else 0L
        statement.bindLong(13, _tmp_1)
        val _tmp_2 = if (entity.isPpAccepted) 1L else 0L
        statement.bindLong(14, _tmp_2)
        val _tmp_3 = if (entity.isMarketingConsentAccepted) 1L else 0L
        statement.bindLong(15, _tmp_3)
        val _tmp_4 = if (entity.isAnalyticalConsentAccepted) 1L else 0L
        statement.bindLong(16, _tmp_4)
        val student_8 = entity.userLevel
        if (student_8 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, student_8.toLong())
        }
        val _tmp_5 = if (entity.isDktMember) 1L else 0L
        statement.bindLong(18, _tmp_5)
        val _tmp_6 = if (entity.isPublicAdministrationMember) 1L else 0L
        statement.bindLong(19, _tmp_6)
        val student_9 = entity.onboardingLessonId
        if (student_9 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, student_9)
        }
        statement.bindText(21, entity.profileImageUri)
        val _tmp_7 = if (entity.isClassroomMember) 1L else 0L
        statement.bindLong(22, _tmp_7)
        val _tmp_8 = if (entity.isNeptunMember) 1L else 0L
        statement.bindLong(23, _tmp_8)
        val _tmp_9 = if (entity.isOrganizationMember) 1L else 0L
        statement.bindLong(24, _tmp_9)
        statement.bindText(25, entity.fullName)
        val _tmp_10 = if (entity.isPro) 1L else 0L
        statement.bindLong(26, _tmp_10)
        val _tmp_11 = if (entity.isNeedToShowChangeName) 1L else 0L
        statement.bindLong(27, _tmp_11)
        statement.bindText(28,
            typeConverters().levelToString(entity.level))
        statement.bindLong(29, entity.currentLevel)
        statement.bindText(30,
            typeConverters().currentLevelNameDetailsToString(entity.currentLevelNameDetails))
        statement.bindText(31,
            typeConverters().subscriptionStateToString(entity.subscriptionState))
        val student_10 = typeConverters().promotionCodeToString(entity.promotionCode)
        if (student_10 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, student_10)
        }
        val student_11 = typeConverters().abInfoToString(entity.abInfo)
        if (student_11 == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, student_11)
        }
        val student_12 = typeConverters().userVariablesToString(entity.userVariables)
        if (student_12 == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, student_12)
        }
        val student_13 = entity.roundOfStreak
        if (student_13 == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, student_13)
        }
      }
    }

  private val __updateAdapterOfUserEntity: androidx.room.EntityDeleteOrUpdateAdapter<UserEntity> =
    object : androidx.room.EntityDeleteOrUpdateAdapter<UserEntity>() {
      override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: UserEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.clientId)
        statement.bindText(3, entity.invitationCode)
        val student_0 = entity.targetLanguageCode
        if (student_0 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, student_0)
        }
        val student_1 = entity.sourceLanguageCode
        if (student_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, student_1)
        }
        val student_2 = entity.email
        if (student_2 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, student_2)
        }
        val student_3 = entity.registrationDate
        if (student_3 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, student_3)
        }
        val student_4 = entity.appleId
        if (student_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, student_4)
        }
        val student_5 = entity.googleId
        if (student_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, student_5)
        }
        val student_6 = entity.facebookId
        if (student_6 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, student_6)
        }
        val student_7 = entity.token
        if (student_7 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, student_7)
        }
        val _tmp_0 = if (entity.isRegistered) 1L else 0L
        statement.bindLong(12, _tmp_0)
        val _tmp_1 = if (entity.isTacAccepted) 1L else 0L
        statement.bindLong(13, _tmp_1)
        val _tmp_2 = if (entity.isPpAccepted) 1L else 0L
        statement.bindLong(14, _tmp_2)
        val _tmp_3 = if (entity.isMarketingConsentAccepted) 1L else 0L
        statement.bindLong(15, _tmp_3)
        val _tmp_4 = if (entity.isAnalyticalConsentAccepted) 1L else 0L
        statement.bindLong(16, _tmp_4)
        val student_8 = entity.userLevel
        if (student_8 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, student_8.toLong())
        }
        val _tmp_5 = if (entity.isDktMember) 1L else 0L
        statement.bindLong(18, _tmp_5)
        val _tmp_6 = if (entity.isPublicAdministrationMember) 1L else 0L
        statement.bindLong(19, _tmp_6)
        val student_9 = entity.onboardingLessonId
        if (student_9 == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, student_9)
        }
        statement.bindText(21, entity.profileImageUri)
        val _tmp_7 = if (entity.isClassroomMember) 1L else 0L
        statement.bindLong(22, _tmp_7)
        val _tmp_8 = if (entity.isNeptunMember) 1L else 0L
        statement.bindLong(23, _tmp_8)
        val _tmp_9 = if (entity.isOrganizationMember) 1L else 0L
        statement.bindLong(24, _tmp_9)
        statement.bindText(25, entity.fullName)
        val _tmp_10 = if (entity.isPro) 1L else 0L
        statement.bindLong(26, _tmp_10)
        val _tmp_11 = if (entity.isNeedToShowChangeName) 1L else 0L
        statement.bindLong(27, _tmp_11)
        statement.bindText(28,
            typeConverters().levelToString(entity.level))
        statement.bindLong(29, entity.currentLevel)
        statement.bindText(30,
            typeConverters().currentLevelNameDetailsToString(entity.currentLevelNameDetails))
        statement.bindText(31,
            typeConverters().subscriptionStateToString(entity.subscriptionState))
        val student_10 = typeConverters().promotionCodeToString(entity.promotionCode)
        if (student_10 == null) {
          statement.bindNull(32)
        } else {
          statement.bindText(32, student_10)
        }
        val student_11 = typeConverters().abInfoToString(entity.abInfo)
        if (student_11 == null) {
          statement.bindNull(33)
        } else {
          statement.bindText(33, student_11)
        }
        val student_12 = typeConverters().userVariablesToString(entity.userVariables)
        if (student_12 == null) {
          statement.bindNull(34)
        } else {
          statement.bindText(34, student_12)
        }
        val student_13 = entity.roundOfStreak
        if (student_13 == null) {
          statement.bindNull(35)
        } else {
          statement.bindText(35, student_13)
        }
        statement.bindLong(36, entity.clientId)
      }
    }

  fun typeConverters(): UserTypeConverters = __typeConverters.value

  override suspend fun insertUser(user: UserEntity): Unit = androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
            _connection.prepare("INSERT OR REPLACE INTO `user` (`id`,`clientId`,`invitationCode`,`targetLanguageCode`,`sourceLanguageCode`,`email`,`registrationDate`,`appleId`,`googleId`,`facebookId`,`token`,`isRegistered`,`tocAccepted`,`ppAccepted`,`isMarketingConsentAccepted`,`isAnalyticalConsentAccepted`,`userLevel`,`isDktMember`,`isPublicAdministrationMember`,`onboardingLessonId`,`profileImageUri`,`isClassroomMember`,`isNeptunMember`,`isOrganizationMember`,`fullName`,`isPro`,`isNeedToShowChangeName`,`level`,`currentLevel`,`currentLevelNameDetails`,`subscriptionState`,`promotionCode`,`abInfo`,`userVariables`,`roundOfStreak`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").use {
              __insertAdapterOfUserEntity.bind(it, user)
              it.step()
            }
            Unit
        }

  override fun getUserFlow(clientId: Long): kotlinx.coroutines.flow.Flow<UserEntity?> {
    return androidx.room.coroutines.createFlow(__db, false, arrayOf("user"), c_2(clientId, this))
  }

  override suspend fun updateUser(user: UserEntity): Unit {
    return androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
      _connection.prepare("UPDATE OR ABORT `user` SET `id` = ?,`clientId` = ?,`invitationCode` = ?,`targetLanguageCode` = ?,`sourceLanguageCode` = ?,`email` = ?,`registrationDate` = ?,`appleId` = ?,`googleId` = ?,`facebookId` = ?,`token` = ?,`isRegistered` = ?,`tocAccepted` = ?,`ppAccepted` = ?,`isMarketingConsentAccepted` = ?,`isAnalyticalConsentAccepted` = ?,`userLevel` = ?,`isDktMember` = ?,`isPublicAdministrationMember` = ?,`onboardingLessonId` = ?,`profileImageUri` = ?,`isClassroomMember` = ?,`isNeptunMember` = ?,`isOrganizationMember` = ?,`fullName` = ?,`isPro` = ?,`isNeedToShowChangeName` = ?,`level` = ?,`currentLevel` = ?,`currentLevelNameDetails` = ?,`subscriptionState` = ?,`promotionCode` = ?,`abInfo` = ?,`userVariables` = ?,`roundOfStreak` = ? WHERE `clientId` = ?").use {
        __updateAdapterOfUserEntity.bind(it, user)
        it.step()
      }
      // Reads the number of rows changed by the update; the count itself is not used.
      _connection.prepare("SELECT changes()").use {
        it.step()
        it.getLong(0)
      }
      Unit
    }
  }

  override suspend fun updateWithInt(value: Int) {
    androidx.room.util.performSuspending(__db, false, true, f_2(value))
  }

  override suspend fun updateWithString(value: String) {
    androidx.room.util.performSuspending(__db, false, true, D8.f_2(value, 1))
  }

  override suspend fun runWrite() {
    androidx.room.util.performSuspending(__db, false, true, h_2(0))
  }

  override suspend fun updateWithText(value: String) {
    androidx.room.util.performSuspending(__db, false, true, e_2(value, 0))
  }
}
