/*
 * Each get() starts a Room builder on the Application context with a fixed file name, registers
 * schema migrations and the injected UserTypeConverters, and builds the database, returning a new
 * database object per call.
 */
package app.di.factories

import android.app.Application
import androidx.room.Room
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.persistence.BelririaDatabase
import database.converters.UserTypeConverters
import database.migration.DatabaseMigrations

class DatabaseFactory(
    private val module: ChatbotModule,
    private val appProvider: Provider<Application>,
    private val typeConvertersProvider: Provider<UserTypeConverters>
) : Factory<BelririaDatabase> {

  override fun get(): BelririaDatabase {
    val app = appProvider.get()
    val typeConverters = typeConvertersProvider.get()
    val builder = Room.databaseBuilder(app, BelririaDatabase::class.java, "belriria_database")
    // On an upgrade, Room applies the registered migrations whose version steps lead from the
    // installed schema to the current one.
    builder.addMigrations(DatabaseMigrations.getMigration2To3())
    builder.addMigrations(DatabaseMigrations.getMigration4To5())
    builder.addMigrations(DatabaseMigrations.getMigration5To6())
    // TypeConverterFactory builds this converters type around a Gson.
    builder.addTypeConverter(typeConverters)
    return builder.build()
  }
}
