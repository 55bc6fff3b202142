/*
 * Tells Room how to build and check the version 6 schema, a single user table keyed by clientId.
 * Room calls createAllTables on a new file, dropAllTables on a destructive reset, onValidateSchema
 * to check an existing file, and onOpen for each connection it opens. The constant hash goes to
 * the superclass as both the identity and the legacy hash and is also written into
 * room_master_table, so the stored and expected schemas can be compared.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Creates, drops and checks the app database's schema (version 6: the `user` table), as Room's generated delegate does. */
internal class XeropanDatabaseOpenDelegate(
    private val database: RoomDatabase,
) : RoomOpenDelegate(6, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // The DEFAULT 0 on the two membership flags lets an insert that leaves them out get 0
        // instead of failing their NOT NULL constraint.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `clientId` INTEGER NOT NULL, " +
                "`invitationCode` TEXT NOT NULL, `targetLanguageCode` TEXT, `sourceLanguageCode` TEXT, `email` TEXT, " +
                "`registrationDate` TEXT, `appleId` TEXT, `googleId` TEXT, `facebookId` TEXT, `token` TEXT, " +
                "`isRegistered` INTEGER NOT NULL, `tocAccepted` INTEGER NOT NULL, `ppAccepted` INTEGER NOT NULL, " +
                "`isMarketingConsentAccepted` INTEGER NOT NULL, `isAnalyticalConsentAccepted` INTEGER NOT NULL, " +
                "`userLevel` INTEGER, `isDktMember` INTEGER NOT NULL, `isPublicAdministrationMember` INTEGER NOT NULL, " +
                "`onboardingLessonId` INTEGER, `profileImageUri` TEXT NOT NULL, `isClassroomMember` INTEGER NOT NULL, " +
                "`isNeptunMember` INTEGER NOT NULL DEFAULT 0, `isOrganizationMember` INTEGER NOT NULL DEFAULT 0, " +
                "`fullName` TEXT NOT NULL, `isPro` INTEGER NOT NULL, `isNeedToShowChangeName` INTEGER NOT NULL, " +
                "`level` TEXT NOT NULL, `currentLevel` INTEGER NOT NULL, `currentLevelNameDetails` TEXT NOT NULL, " +
                "`subscriptionState` TEXT NOT NULL, `promotionCode` TEXT, `abInfo` TEXT, `userVariables` TEXT, " +
                "`roundOfStreak` TEXT, PRIMARY KEY(`clientId`))"
        )
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row, overwriting any row
        // already there.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Only user is dropped; room_master_table and its hash row stay.
        connection.execSQL("DROP TABLE IF EXISTS `user`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    // As Room's generated delegate does: the invalidation tracker sets up its table and triggers on each opened connection.
    override fun onOpen(connection: SQLiteConnection) {
        // The method is looked up by name and parameter type and made accessible because it is not
        // public, so it must exist with exactly this signature in the Room library in use.
        RoomDatabase::class.java.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection::class.java)
            .apply { isAccessible = true }
            .invoke(database, connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    // The schema is valid when the user table is there.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult =
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'user'").use {
            // step() is true only when sqlite_master returned a row; the table's columns are not
            // compared.
            if (it.step()) ValidationResult(true, null) else ValidationResult(false, "user table missing")
        }

    private companion object {
        const val IDENTITY_HASH = "b3f1c2a7d9e84c5f8a6b0e2d4c1f3a57"
    }
}
