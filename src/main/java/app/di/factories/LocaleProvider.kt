/*
 * Provides the current Locale from the resource configuration of the injected context, choosing
 * the API by platform level.
 */
package app.di.factories

import android.content.Context
import android.os.Build
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import java.util.Locale

class LocaleProvider(
    private val module: AppModule,
    private val delegateProvider: Provider<Context>,
) : Factory<Locale> {
    override fun get(): Locale {
        val context = delegateProvider.get()
        val locale: Locale
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older levels only have the single locale field.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // The !! turns a null first entry into a NullPointerException.
            locale = context.resources.configuration.locales[0]!!
        } else {
            locale = context.resources.configuration.locale
        }
        Preconditions.checkNotNullFromProvides(locale)
        return locale
    }
}
