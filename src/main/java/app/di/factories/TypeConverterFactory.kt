/*
 * Wraps the Gson from gsonProvider in a new UserTypeConverters on each get(), and DatabaseFactory
 * receives this type through its typeConvertersProvider.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import com.google.gson.Gson
import database.converters.UserTypeConverters

class TypeConverterFactory(
    private val module: ChatbotModule,
    private val gsonProvider: Provider<Gson>
) : Factory<UserTypeConverters> {

  override fun get(): UserTypeConverters {
    val gson = gsonProvider.get()
    return UserTypeConverters(gson)
  }
}
