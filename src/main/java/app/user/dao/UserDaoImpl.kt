/*
 * Stores one user record in a Room-backed SQLite `user` table and exposes it as a reactive stream.
 * Writes go through three adapters. The insert adapter binds 35 columns into an INSERT OR REPLACE.
 * The update adapter binds the same 35 plus the row's clientId as its WHERE key. The upsert
 * adapter combines the two. Each suspend write runs inside performSuspending on a connection lent
 * by the database. Fields such as level, subscription state, promotion code, abInfo and
 * userVariables are turned to and from text by a lazily fetched UserTypeConverters, so the bind
 * and read code must call matching converter pairs in the same column order.
 */
package app.user.dao

import app.user.UserEntity
import database.converters.UserTypeConverters

/**
 * The instance holds no row data of its own, only the adapters and the lazy converter handle, and
 * every call reaches SQLite through the RoomDatabase passed in.
 */
@Suppress("UNCHECKED_CAST")
class UserDaoImpl(
  private val __db: androidx.room.RoomDatabase,
) : UserDao {
  /**
   * Looked up through __db only on the first typeConverters() call and reused afterwards; the
   * default lazy mode is synchronized, so concurrent bind or read lambdas share one instance.
   */
  private val __typeConverters: Lazy<UserTypeConverters> =
      lazy { __db.getTypeConverter(UserTypeConverters::class) }

  /**
   * Placeholders are numbered in the column order of createQuery, and bind must fill positions 1
   * to 35 in that same order. Adding a column therefore means changing this query and bind, the
   * update adapter and the SELECT in getUserFlow together.
   */
  private val __insertAdapterOfUserEntity: androidx.room.EntityInsertAdapter<UserEntity> =
    object : androidx.room.EntityInsertAdapter<UserEntity>() {
      // OR REPLACE resolves a uniqueness conflict by deleting the old row and writing the new one,
      // so insertUser overwrites a matching user instead of failing.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`id`,`clientId`,`invitationCode`,`targetLanguageCode`,`sourceLanguageCode`,`email`,`registrationDate`,`appleId`,`googleId`,`facebookId`,`token`,`isRegistered`,`tocAccepted`,`ppAccepted`,`isMarketingConsentAccepted`,`isAnalyticalConsentAccepted`,`userLevel`,`isDktMember`,`isPublicAdministrationMember`,`onboardingLessonId`,`profileImageUri`,`isClassroomMember`,`isNeptunMember`,`isOrganizationMember`,`fullName`,`isPro`,`isNeedToShowChangeName`,`level`,`currentLevel`,`currentLevelNameDetails`,`subscriptionState`,`promotionCode`,`abInfo`,`userVariables`,`roundOfStreak`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable fields bind SQL NULL explicitly rather than text, and Booleans are stored as 1 or
      // 0; for example, isPro = true binds 1L at position 26.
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
        // Column `tocAccepted` takes its value from isTacAccepted, and getUserFlow maps read index
        // 12 back to the same property.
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
          // userLevel is an Int widened to Long for binding; getUserFlow narrows it back with
          // toInt().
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
        // These three converter results are bound with bindText directly, so positions 28, 30 and
        // 31 never receive NULL from this path. Positions 32 to 34 differ: their converter output
        // is null-checked first.
        statement.bindText(28,
            typeConverters().levelToString(entity.level))
        statement.bindLong(29, entity.currentLevel.toLong())
        statement.bindText(30,
            typeConverters().currentLevelNameDetailsToString(entity.currentLevelNameDetails))
        statement.bindText(31,
            typeConverters().subscriptionStateToString(entity.subscriptionState))
        // The null check applies to the converted string, not to entity.promotionCode, because the
        // converter itself may return null.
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

  /**
   * Binds the same 35 values as the insert adapter, plus a 36th for the WHERE clause. UPDATE OR
   * ABORT aborts the statement on a constraint violation, and nothing changes when no row has the
   * entity's clientId.
   */
  private val __updateAdapterOfUserEntity: androidx.room.EntityDeleteOrUpdateAdapter<UserEntity> =
    object : androidx.room.EntityDeleteOrUpdateAdapter<UserEntity>() {
      // Rows are matched by clientId, not id, and the SET list also rewrites id, so an update can
      // change a row's id while keeping its clientId.
      override fun createQuery(): String = "UPDATE OR ABORT `user` SET `id` = ?,`clientId` = ?,`invitationCode` = ?,`targetLanguageCode` = ?,`sourceLanguageCode` = ?,`email` = ?,`registrationDate` = ?,`appleId` = ?,`googleId` = ?,`facebookId` = ?,`token` = ?,`isRegistered` = ?,`tocAccepted` = ?,`ppAccepted` = ?,`isMarketingConsentAccepted` = ?,`isAnalyticalConsentAccepted` = ?,`userLevel` = ?,`isDktMember` = ?,`isPublicAdministrationMember` = ?,`onboardingLessonId` = ?,`profileImageUri` = ?,`isClassroomMember` = ?,`isNeptunMember` = ?,`isOrganizationMember` = ?,`fullName` = ?,`isPro` = ?,`isNeedToShowChangeName` = ?,`level` = ?,`currentLevel` = ?,`currentLevelNameDetails` = ?,`subscriptionState` = ?,`promotionCode` = ?,`abInfo` = ?,`userVariables` = ?,`roundOfStreak` = ? WHERE `clientId` = ?"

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
        statement.bindLong(29, entity.currentLevel.toLong())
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
        // Position 36 is the WHERE key. It repeats entity.clientId, already bound at position 2,
        // so the matched row keeps its clientId.
        statement.bindLong(36, entity.clientId)
      }
    }

  /**
   * Room's upsert adapter tries the insert adapter first and falls back to the update adapter when
   * the insert fails on a unique-constraint error.
   */
  private val __upsertAdapterOfUserEntity: androidx.room.EntityUpsertAdapter<UserEntity> =
    androidx.room.EntityUpsertAdapter(__insertAdapterOfUserEntity, __updateAdapterOfUserEntity)

  /**
   * Used by both adapters and by getUserFlow; the first call triggers the database lookup held in
   * __typeConverters.
   */
  fun typeConverters(): UserTypeConverters = __typeConverters.value

  /**
   * The false and true flags request a writable connection inside a transaction, and the call
   * suspends until the insert completes.
   */
  override suspend fun insertUser(user: UserEntity): Unit = androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
            __insertAdapterOfUserEntity.insert(_connection, user)
        }

  /**
   * Returns a Flow that re-runs the SELECT each time Room marks the `user` table as changed. It
   * emits null when no row has the given clientId.
   */
  override fun getUserFlow(clientId: Long): kotlinx.coroutines.flow.Flow<UserEntity?> {
    // The table list ties the stream to writes, so only changes to `user`, including those made by
    // the other methods here, trigger a re-query.
    return androidx.room.coroutines.createFlow(__db, false, arrayOf("user")) { _connection: androidx.sqlite.SQLiteConnection ->
      _connection.prepare("SELECT `id`,`clientId`,`invitationCode`,`targetLanguageCode`,`sourceLanguageCode`,`email`,`registrationDate`,`appleId`,`googleId`,`facebookId`,`token`,`isRegistered`,`tocAccepted`,`ppAccepted`,`isMarketingConsentAccepted`,`isAnalyticalConsentAccepted`,`userLevel`,`isDktMember`,`isPublicAdministrationMember`,`onboardingLessonId`,`profileImageUri`,`isClassroomMember`,`isNeptunMember`,`isOrganizationMember`,`fullName`,`isPro`,`isNeedToShowChangeName`,`level`,`currentLevel`,`currentLevelNameDetails`,`subscriptionState`,`promotionCode`,`abInfo`,`userVariables`,`roundOfStreak` FROM user where clientId = ?").use { it ->
        it.bindLong(1, clientId)
        // A false step() means the result set is empty, so the lambda yields null. Only the first
        // matching row is read, even if several share the clientId.
        if (!it.step()) return@use null
        // Read indexes are zero-based while bind positions are one-based, so each column appears
        // one lower here; roundOfStreak is bind position 35 and read index 34. Booleans come back
        // as value != 0L, so any nonzero integer reads as true.
        UserEntity(
          id = it.getLong(0),
          clientId = it.getLong(1),
          invitationCode = it.getText(2),
          targetLanguageCode = if (it.isNull(3)) null else it.getText(3),
          sourceLanguageCode = if (it.isNull(4)) null else it.getText(4),
          email = if (it.isNull(5)) null else it.getText(5),
          registrationDate = if (it.isNull(6)) null else it.getText(6),
          appleId = if (it.isNull(7)) null else it.getText(7),
          googleId = if (it.isNull(8)) null else it.getText(8),
          facebookId = if (it.isNull(9)) null else it.getText(9),
          token = if (it.isNull(10)) null else it.getText(10),
          isRegistered = it.getLong(11) != 0L,
          isTacAccepted = it.getLong(12) != 0L,
          isPpAccepted = it.getLong(13) != 0L,
          isMarketingConsentAccepted = it.getLong(14) != 0L,
          isAnalyticalConsentAccepted = it.getLong(15) != 0L,
          userLevel = if (it.isNull(16)) null else it.getLong(16).toInt(),
          isDktMember = it.getLong(17) != 0L,
          isPublicAdministrationMember = it.getLong(18) != 0L,
          onboardingLessonId = if (it.isNull(19)) null else it.getLong(19),
          profileImageUri = it.getText(20),
          isClassroomMember = it.getLong(21) != 0L,
          isNeptunMember = it.getLong(22) != 0L,
          isOrganizationMember = it.getLong(23) != 0L,
          fullName = it.getText(24),
          isPro = it.getLong(25) != 0L,
          isNeedToShowChangeName = it.getLong(26) != 0L,
          level = typeConverters().stringToLevel(it.getText(27)),
          currentLevel = it.getLong(28).toInt(),
          currentLevelNameDetails = typeConverters().stringToCurrentLevelNameDetails(it.getText(29)),
          subscriptionState = typeConverters().stringToSubscriptionState(it.getText(30)),
          promotionCode = typeConverters().stringToPromotionCode(if (it.isNull(31)) null else it.getText(31)),
          abInfo = typeConverters().stringToAbInfo(if (it.isNull(32)) null else it.getText(32)),
          userVariables = typeConverters().stringToUserVariables(if (it.isNull(33)) null else it.getText(33)),
          roundOfStreak = if (it.isNull(34)) null else it.getText(34),
        )
      }
    }
  }

  /**
   * Goes through the upsert adapter, whereas insertUser uses only the INSERT OR REPLACE adapter.
   */
  override suspend fun replaceUser(user: UserEntity): Unit {
    return androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
      __upsertAdapterOfUserEntity.upsert(_connection, user)
    }
  }

  /**
   * Changes only the row whose clientId is 100. If no such row exists, the statement still runs,
   * changes nothing and raises no error.
   */
  override suspend fun updateCurrentLevel(level: Int) {
    // use closes the prepared statement even when step() throws.
    androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
      _connection.prepare("UPDATE user SET currentLevel = ? WHERE clientId = 100").use {
        it.bindLong(1, level.toLong())
        // A single step() executes the UPDATE; its Boolean result is ignored because an UPDATE
        // yields no result rows.
        it.step()
      }
    }
  }

  /**
   * Uses the same fixed clientId filter as updateCurrentLevel, and the text is written exactly as
   * passed, with no format check.
   */
  override suspend fun updateTargetLanguage(language: String) {
    androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
      _connection.prepare("UPDATE user SET targetLanguageCode = ? WHERE clientId = 100").use {
        it.bindText(1, language)
        // Once this commits, any getUserFlow collector re-queries and emits the row with the new
        // targetLanguageCode.
        it.step()
      }
    }
  }

  /**
   * Deletes every row of `user` regardless of clientId. An active getUserFlow collector then
   * re-runs its query and emits null.
   */
  override suspend fun clearAllLocalData() {
    androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
      _connection.prepare("DELETE FROM user").use { it.step() }
    }
  }

  /**
   * Mirrors updateTargetLanguage but writes sourceLanguageCode, again limited to the row with
   * clientId 100.
   */
  override suspend fun updateSourceLanguage(language: String) {
    androidx.room.util.performSuspending(__db, false, true) { _connection: androidx.sqlite.SQLiteConnection ->
      _connection.prepare("UPDATE user SET sourceLanguageCode = ? WHERE clientId = 100").use {
        it.bindText(1, language)
        // Runs the UPDATE once; a getUserFlow collector sees the change only after the transaction
        // commits and the table is invalidated.
        it.step()
      }
    }
  }
}
