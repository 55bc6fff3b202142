/*
 * Reads the package name from the injected Application, used as its Context. The string is
 * returned typed as Any.
 */
package app.di.factories

import android.app.Application
import android.content.Context
import app.di.internal.Factory
import app.di.internal.Provider

class PackageNameFactory(
    private val module: AppModule,
    private val applicationProvider: Provider<Application>
) : Factory<Any> {
    override fun get(): Any {
        val context: Context = applicationProvider.get()
        return context.packageName
    }
}
