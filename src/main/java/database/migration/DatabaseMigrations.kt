package database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    private val MIGRATION_2_3 = object : Migration(2, 3) {

        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite needs a default when adding a NOT NULL column, so every existing row gets 0.
            db.execSQL("ALTER TABLE user ADD COLUMN isNeptunMember INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_4_5 = object : Migration(4, 5) {

        override fun migrate(db: SupportSQLiteDatabase) {
            if (!hasColumn(db, "isOrganizationMember")) {
                db.execSQL("ALTER TABLE user ADD COLUMN isOrganizationMember INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    private val MIGRATION_5_6 = object : Migration(5, 6) {

        override fun migrate(db: SupportSQLiteDatabase) {
            if (!hasColumn(db, "roundOfStreak")) {
                db.execSQL("ALTER TABLE user ADD COLUMN roundOfStreak TEXT")
            }
        }
    }

    private fun hasColumn(
        db: SupportSQLiteDatabase,
        columnName: String
    ): Boolean {
        // Returns one row per column of user. Its name field is compared with exact,
        // case-sensitive string equality.
        val cursor = db.query("PRAGMA table_info(`user`)")

        cursor.use {
            val nameIndex = it.getColumnIndex("name")


            while (it.moveToNext()) {
                val name = it.getString(nameIndex)
                if (name == columnName) return true
            }
        }

        // Also reached when the table has no columns, since the loop then never runs.
        return false
    }

    fun getMigration2To3(): Migration = MIGRATION_2_3
    fun getMigration4To5(): Migration = MIGRATION_4_5
    fun getMigration5To6(): Migration = MIGRATION_5_6
}
