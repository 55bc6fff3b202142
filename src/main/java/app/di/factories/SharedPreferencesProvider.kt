/*
 * Opens the SharedPreferences file named "default" with mode 0, which is Context.MODE_PRIVATE,
 * from the Context fetched on each get() call.
 */
package app.di.factories

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class SharedPreferencesProvider(
    private val module: AppModule,
    private val contextProvider: Provider<Context>
): Factory<SharedPreferences> {
    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        return Preconditions.checkNotNullFromProvides<SharedPreferences>(context.getSharedPreferences("default", 0))
    }
}
