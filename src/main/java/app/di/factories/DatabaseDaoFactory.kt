/*
 * Exposes UserDao by fetching the database from databaseProvider and calling getUserDao() on each
 * get(), and a null dao raises NullPointerException here instead of later.
 */
package app.di.factories

import dagger.internal.Preconditions
import app.di.internal.Factory
import app.di.internal.Provider
import app.user.dao.UserDao
import com.belriria.student.persistence.BelririaDatabase

class DatabaseDaoFactory(
    private val module: ChatbotModule,
    private val databaseProvider: Provider<BelririaDatabase>
) : Factory<UserDao> {

  override fun get(): UserDao {
    val database = databaseProvider.get()
    val dao = database.getUserDao()
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
