package com.belriria.student.persistence

import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import app.user.dao.UserDao
import dao.UserDao_Impl
import database.AutoMigration1To2
import database.AutoMigration3To4
import database.DatabaseConverters
import database.XeropanDatabaseOpenDelegate
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal class BelririaDatabase_Impl : BelririaDatabase() {
    private val _userDao: Lazy<UserDao> = lazy {
        UserDao_Impl(this)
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
        _typeConvertersMap.put(UserDao::class, listOf(DatabaseConverters::class))
        return _typeConvertersMap
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<androidx.room.migration.Migration> = mutableListOf(
        AutoMigration1To2(1, 2),
        AutoMigration3To4(3, 4)
    )

    override fun getUserDao(): UserDao = _userDao.getValue()
}
