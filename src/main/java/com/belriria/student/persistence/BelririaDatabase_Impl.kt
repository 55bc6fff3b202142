/*
 * Concrete Room database that supplies the invalidation tracker, open delegate, converter registry
 * and DAO for the user table. The DAO is built lazily on first access. Tracking and clearing both
 * name only the "user" table, and no auto-migrations are declared or created.
 */
package com.belriria.student.persistence

import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import app.user.dao.UserDao
import app.user.dao.UserDaoImpl
import database.converters.UserTypeConverters
import database.XeropanDatabaseOpenDelegate
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal class BelririaDatabase_Impl : BelririaDatabase() {
    /**
     * Built once on the first getUserDao call and reused after that; Kotlin's lazy synchronizes
     * that first creation by default.
     */
    private val _userDao: Lazy<UserDao> = lazy {
        UserDaoImpl(this)
    }

    override fun createInvalidationTracker(): androidx.room.InvalidationTracker = androidx.room.InvalidationTracker(
        this,
        mutableMapOf(),
        mutableMapOf(),
        "user"
    )

    override fun createOpenDelegate(): RoomOpenDelegate {
        return XeropanDatabaseOpenDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: LinkedHashMap<KClass<*>, kotlin.collections.List<KClass<*>>> = LinkedHashMap<KClass<*>, kotlin.collections.List<KClass<*>>>()
        // Lists UserTypeConverters as the converter class UserDao requires.
        _typeConvertersMap.put(UserDao::class, listOf(UserTypeConverters::class))
        return _typeConvertersMap
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<androidx.room.migration.Migration> = mutableListOf()

    override fun clearAllTables() {
        super.performClear(false, "user")
    }

    override fun getUserDao(): UserDao = _userDao.value
}
