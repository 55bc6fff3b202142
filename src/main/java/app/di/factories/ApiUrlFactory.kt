package app.di.factories

import android.content.Context
import app.di.internal.Factory
import app.di.internal.Provider

/** Provides the API base URL Retrofit is built with (see [NetworkModule.provideApiUrl]). */
class ApiUrlFactory(
    private val module: NetworkModule,
    private val contextProvider: Provider<Context>,
) : Factory<String> {
    override fun get(): String = module.provideApiUrl(contextProvider.get())
}
