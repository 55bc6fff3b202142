/*
 * Room database declaration exposing one DAO accessor for user data.
 */
package com.belriria.student.persistence

import androidx.room.RoomDatabase
import app.user.dao.UserDao

abstract class BelririaDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao
}
