package com.belriria.student.persistence

import Y1.u_2
import app.user.dao.UserDao

internal abstract class BelririaDatabase : u_2() {

    abstract fun getUserDao(): UserDao
}
