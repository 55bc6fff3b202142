package database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsTest {

    /**
     * With name(null) the database lives only in memory, so every call starts empty. onCreate
     * therefore always runs the given SQL at version 4, and onUpgrade has nothing to do.
     */
    private fun userTable(createSql: String): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(4) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(createSql)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        ).writableDatabase

    /**
     * The sequence ends at the first null, which comes when moveToNext returns false after the
     * last row; the cursor is closed by use.
     */
    private fun columns(db: SupportSQLiteDatabase): List<String> =
        db.query("PRAGMA table_info(`user`)").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndex("name")) else null }.toList()
        }

    @Test
    fun migration4To5AddsTheOrganizationFlagWithFalseForExistingUsers() {
        userTable("CREATE TABLE user (id TEXT NOT NULL PRIMARY KEY)").use { db ->
            db.execSQL("INSERT INTO user (id) VALUES ('u1')")

            DatabaseMigrations.getMigration4To5().migrate(db)

            assertEquals(listOf("id", "isOrganizationMember"), columns(db))
            db.query("SELECT isOrganizationMember FROM user").use { c ->
                c.moveToFirst()
                // The row inserted before the migration ran must read 0, which is how SQLite
                // stores false in this INTEGER column.
                assertEquals(0, c.getInt(0))
            }
        }
    }

    @Test
    fun migration4To5LeavesATableThatAlreadyHasTheColumn() {
        // The column is already there with a default of 1. The test passes only if migrate does
        // not throw and the columns stay exactly as they were.
        userTable("CREATE TABLE user (id TEXT NOT NULL PRIMARY KEY, isOrganizationMember INTEGER NOT NULL DEFAULT 1)").use { db ->
            DatabaseMigrations.getMigration4To5().migrate(db)

            assertEquals(listOf("id", "isOrganizationMember"), columns(db))
        }
    }
}
