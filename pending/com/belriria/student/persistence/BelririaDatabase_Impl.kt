package com.belriria.student.persistence

import Y1.w_2
import c2.a_2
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

    override fun f(): androidx.room.c_2 = androidx.room.c_2(
        this,
        mutableMapOf(),
        mutableMapOf(),
        "user"
    )

    override fun g(): w_2 {
        return XeropanDatabaseOpenDelegate(this)
    }

    override fun p(): Set<KClass<out a_2>> {
        return LinkedHashSet()
    }

    override fun r(): LinkedHashMap<KClass<*>, kotlin.collections.List<KClass<*>>> {
        val _typeConvertersMap: LinkedHashMap<KClass<*>, kotlin.collections.List<KClass<*>>> = LinkedHashMap<KClass<*>, kotlin.collections.List<KClass<*>>>()
        _typeConvertersMap.put(UserDao::class, listOf(DatabaseConverters::class))
        return _typeConvertersMap
    }

    override fun e(autoMigrationSpecs: LinkedHashMap<KClass<out a_2>, a_2>) = mutableListOf(
        AutoMigration1To2(1, 2),
        AutoMigration3To4(3, 4)
    )

    override fun getUserDao(): UserDao = _userDao.getValue()
}
